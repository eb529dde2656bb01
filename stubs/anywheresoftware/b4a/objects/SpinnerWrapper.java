// Stand-in for the compiler runtime's Spinner (SpinnerWrapper): a B4ASpinner (android.widget.Spinner) over a
// list of strings; a user's choice raises <event>_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
    public static class B4ASpinner extends Spinner {
        public final ArrayList<String> items = new ArrayList<String>();
        public float textSize = 16;
        public int textColor = 0xFF000000;
        int last = -1;
        boolean first = true;
        final ArrayAdapter<String> adapter;

        public B4ASpinner(Context context) {
            this(context, null);
        }

        public B4ASpinner(Context context, AttributeSet attrs) {
            super(context, attrs, android.R.attr.spinnerStyle, Spinner.MODE_DROPDOWN);
            adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    return style(super.getView(position, convertView, parent));
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    return style(super.getDropDownView(position, convertView, parent));
                }
            };
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            setAdapter(adapter);
        }

        View style(View v) {
            if (v instanceof TextView) {
                ((TextView) v).setTextSize(textSize);
                ((TextView) v).setTextColor(textColor);
            }
            return v;
        }

        public void events(final BA ba, String eventName) {
            final String e = eventName.toLowerCase();
            if (!ba.subExists(e + "_itemclick"))
                return;
            setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    boolean raise = !first && position != last;
                    first = false;
                    last = position;
                    if (raise)
                        ba.raiseEvent(B4ASpinner.this, e + "_itemclick", position, items.get(position));
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        this.ba = ba;
        if (ba != null && eventName != null && eventName.length() > 0)
            getObject().events(ba, eventName);
    }

    public void AddAll(List items) {
        for (int i = 0; i < items.getSize(); i++)
            getObject().items.add(String.valueOf(items.Get(i)));
        getObject().adapter.notifyDataSetChanged();
    }

    public void Clear() {
        getObject().items.clear();
        getObject().adapter.notifyDataSetChanged();
    }

    public String GetItem(int index) {
        return getObject().items.get(index);
    }

    public int getSize() {
        return getObject().items.size();
    }

    public int getSelectedIndex() {
        return getObject().items.isEmpty() ? -1 : getObject().getSelectedItemPosition();
    }

    public void setSelectedIndex(int index) {
        getObject().last = index;
        getObject().setSelection(index);
    }

    public float getTextSize() {
        return getObject().textSize;
    }

    public void setTextSize(float size) {
        getObject().textSize = size;
        getObject().adapter.notifyDataSetChanged();
    }
}
