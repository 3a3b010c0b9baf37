package app.support.price

/** One day's support-price change of a model, handed on from the daily list to the detail screen. */
class PriceChange
