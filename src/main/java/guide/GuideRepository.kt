package guide

import app.network.ApiRepository

/** The guide calls of the component's graph, over the guide endpoints of ApiRepository. */
class GuideRepository(private val repository: ApiRepository)
