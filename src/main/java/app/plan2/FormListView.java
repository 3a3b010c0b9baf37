package app.plan2;

import android.content.Context;
import android.widget.ListView;

/** The form list of a form picker: one form or several can be ticked. */
public class FormListView extends ListView {
    public FormListView(Context context) {
        super(context);
    }

    public void setSingleMode(boolean single) {
        setChoiceMode(single ? CHOICE_MODE_SINGLE : CHOICE_MODE_MULTIPLE);
    }
}
