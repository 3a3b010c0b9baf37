package insurance2

/** A group of insurance categories as DtoMappersKt.toGroupDto reads it; no call of the app fetches one. */
class InsuranceGroupResponse(val title: String, val subtitle: String, val category: String, val items: List<InsuranceItemResponse>)

/** One insurance category of a group, as DtoMappersKt.toItemDto reads it. */
class InsuranceItemResponse(val idx: String, val name: String, val price: String, val category: String, val content: String, val note: String)
