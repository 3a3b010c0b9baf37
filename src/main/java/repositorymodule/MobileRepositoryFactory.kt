package repositorymodule

import app.card.repository.CardRepository
import app.card.repository.CardRepositoryImpl
import remote.CardRemoteDataSource

/** The card repository the component's quote and card view models read, over the card data source. */
object MobileRepositoryFactory {
    @JvmStatic
    fun create(source: CardRemoteDataSource): CardRepository = CardRepositoryImpl(source)
}
