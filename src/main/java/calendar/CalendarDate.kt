package calendar

/** The day picked on the support-price calendar, handed on to the detail screen. */
class CalendarDate
