package app.widget.adapter

import android.content.Context
import android.widget.ArrayAdapter

/** A spinner's list of labels, one plain text row each. */
class CustomSpinnerAdapter(context: Context, items: List<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
