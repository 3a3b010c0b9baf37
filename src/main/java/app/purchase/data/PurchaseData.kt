package app.purchase.data

/** The quote's price texts as shown are the purchase confirmation's device and plan texts. */
typealias DeviceYogumjeData = summary.PriceSummary

/** The quote's customer info is the purchase confirmation's form data. */
typealias UserFormData = summary.CustomerInfo

/** The add-on rows of the printed pages. */
typealias EtcItem = app.model.EtcItem
