// Stand-in for the BBCodeView library class (compiled into the app): scrolling text with [b], [i], [u], [color] applied, other tags dropped.
package br.com.as2.cartaoaniversario;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text goes to a plain TextView as spans and is never drawn through a BCTextEngine as in the real
 * BBCodeView; tags other than those handled in span, such as [img], are dropped while the text
 * between them stays.
 */
public class bbcodeview extends B4AClass.ImplB4AClass {
    public Object _callback;
    public String _eventname = "";
    public B4XViewWrapper _mbase;
    public TextView _label;
    String text = "";
    static final Pattern TAG = Pattern.compile("\\[(/?)(\\w+)(?:=([^\\]]*))?\\]");

    public String _initialize(BA _ba, Object _callback, String _eventname) {
        ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.bbcodeview");
        this._callback = _callback;
        this._eventname = _eventname;
        return "";
    }

    public String _designercreateview(B4XViewWrapper _base, LabelWrapper _lbl, Map _props) {
        _mbase = _base;
        ViewGroup base = (ViewGroup) _base.getObject();
        ScrollView sv = new ScrollView(base.getContext());
        _label = new TextView(base.getContext());
        _label.setTextSize(16);
        _label.setTextColor(0xFF000000);
        int p = Common.DipToCurrent(4);
        _label.setPadding(p, p, p, p);
        sv.addView(_label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        base.addView(sv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    public String _gettext() {
        return text;
    }

    public String _settext(String _text) {
        text = _text == null ? "" : _text;
        SpannableStringBuilder sb = new SpannableStringBuilder();
        ArrayList<Object[]> open = new ArrayList<Object[]>(); // {tag, start, argument}
        Matcher m = TAG.matcher(text);
        int last = 0;
        while (m.find()) {
            sb.append(text, last, m.start());
            last = m.end();
            String tag = m.group(2).toLowerCase();
            if (m.group(1).length() == 0) {
                open.add(new Object[]{tag, sb.length(), m.group(3)});
                continue;
            }
            for (int i = open.size() - 1; i >= 0; i--)
                if (open.get(i)[0].equals(tag)) {
                    Object[] o = open.remove(i);
                    Object span = span(tag, (String) o[2]);
                    if (span != null && sb.length() > (Integer) o[1])
                        sb.setSpan(span, (Integer) o[1], sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
        }
        sb.append(text, last, text.length());
        _label.setText(sb);
        return "";
    }

    static Object span(String tag, String arg) {
        if (tag.equals("b"))
            return new StyleSpan(Typeface.BOLD);
        if (tag.equals("i"))
            return new StyleSpan(Typeface.ITALIC);
        // [url] is only underlined here and a tap raises no LinkClicked event, unlike the real
        // BBCodeView.
        if (tag.equals("u") || tag.equals("url"))
            return new UnderlineSpan();
        if (tag.equals("color") && arg != null)
            try {
                return new ForegroundColorSpan(Color.parseColor(arg.replace("0x", "#").trim()));
            } catch (IllegalArgumentException e) {
                return null;
            }
        return null;
    }
}
