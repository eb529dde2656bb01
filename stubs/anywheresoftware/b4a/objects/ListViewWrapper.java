// Stand-in for the compiler runtime's ListView (ListViewWrapper): single-line items, each with a return value;
// a tap raises <event>_ItemClick (Position, Value).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    public final ArrayList<Object> values = new ArrayList<Object>();

    public void Initialize(final BA ba, String eventName) {
        setObject(new ListView(context(ba)));
        innerInitialize(ba, eventName, true);
        final String e = eventName.toLowerCase() + "_itemclick";
        getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ba.raiseEvent(getObject(), e, position, values.get(position));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private ArrayAdapter<CharSequence> adapter() {
        ListAdapter a = getObject().getAdapter();
        if (a instanceof ArrayAdapter)
            return (ArrayAdapter<CharSequence>) a;
        ArrayAdapter<CharSequence> n = new ArrayAdapter<CharSequence>(getObject().getContext(),
                android.R.layout.simple_list_item_1, new ArrayList<CharSequence>());
        getObject().setAdapter(n);
        return n;
    }

    public void Clear() {
        adapter().clear();
        values.clear();
    }

    public void AddSingleLine2(CharSequence text, Object returnValue) {
        adapter().add(text);
        values.add(returnValue);
    }
}
