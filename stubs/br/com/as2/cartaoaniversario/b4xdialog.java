// Stand-in for the B4XDialog library class (XUI Views, compiled into the app): a modal panel with a title, custom content and buttons.
package br.com.as2.cartaoaniversario;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class b4xdialog extends B4AClass.ImplB4AClass {
    /** What ShowCustom hands back: it completes with the DialogResponse when the dialog closes. */
    public static class ResumableSub_ShowCustom extends BA.ResumableSub {
        /**
         * This body is empty, unlike the ShowCustom resumable sub of the XUI Views B4XDialog,
         * which waits for the dialog to close. Here only _close completes it, through
         * ReturnFromResumableSub.
         */
        public void resume(BA ba, Object[] result) {
        }
    }

    public B4XViewWrapper _mparent;
    public Object _title = "";
    public int _backgroundcolor = 0xFF555555;
    public int _buttonscolor = 0xFF555555;
    public int _bordercolor = Colors.Gray;
    public int _titlebarcolor = 0xFF007DC3;
    FrameLayout overlay;
    ResumableSub_ShowCustom rs;
    final HashMap<Integer, TextView> buttons = new HashMap<Integer, TextView>();

    public String _initialize(BA _ba, B4XViewWrapper _parent) {
        ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.b4xdialog");
        _mparent = _parent;
        return "";
    }

    public Common.ResumableSubWrapper _showcustom(B4XViewWrapper _content, Object _yes, Object _no, Object _cancel) {
        _close(DialogResponse.CANCEL);
        ViewGroup root = (ViewGroup) _mparent.getObject();
        View content = (View) _content.getObject();
        int d = Common.DipToCurrent(1), cw = ViewWrapper.width(content), ch = ViewWrapper.height(content);
        String title = _title == null ? "" : String.valueOf(_title);
        int th = title.length() > 0 ? 40 * d : 0, bh = 50 * d, dw = cw, dh = th + ch + bh;
        overlay = new FrameLayout(root.getContext());
        // The overlay and panel appear at once with no animation, unlike the XUI Views B4XDialog,
        // which animates the dialog in.
        overlay.setBackgroundColor(0x88000000);
        overlay.setClickable(true);
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout panel = new FrameLayout(root.getContext());
        GradientDrawable g = new GradientDrawable();
        g.setColor(_backgroundcolor);
        g.setStroke(d, _bordercolor);
        panel.setBackground(g);
        ViewWrapper.setLayout(panel, Math.max(0, (ViewWrapper.width(root) - dw) / 2),
                Math.max(0, (ViewWrapper.height(root) - dh) / 2), dw, dh);
        overlay.addView(panel);
        if (th > 0) {
            TextView t = new TextView(root.getContext());
            t.setText(title);
            t.setTextSize(16);
            t.setTextColor(0xFFFFFFFF);
            t.setTypeface(Typeface.DEFAULT_BOLD);
            t.setGravity(Gravity.CENTER);
            t.setBackgroundColor(_titlebarcolor);
            ViewWrapper.setLayout(t, 0, 0, dw, th);
            panel.addView(t);
        }
        if (content.getParent() instanceof ViewGroup)
            ((ViewGroup) content.getParent()).removeView(content);
        ViewWrapper.setLayout(content, 0, th, cw, ch);
        panel.addView(content);
        buttons.clear();
        Object[] texts = {_yes, _no, _cancel};
        int[] results = {DialogResponse.POSITIVE, DialogResponse.NEGATIVE, DialogResponse.CANCEL};
        int right = dw - 5 * d;
        for (int i = 0; i < 3; i++) {
            String s = texts[i] == null ? "" : String.valueOf(texts[i]);
            if (s.length() == 0)
                continue;
            final int result = results[i];
            TextView b = new TextView(root.getContext());
            b.setText(s);
            b.setTextSize(15);
            b.setTypeface(Typeface.DEFAULT_BOLD);
            b.setTextColor(_titlebarcolor);
            b.setGravity(Gravity.CENTER);
            b.setBackgroundColor(_buttonscolor);
            b.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = Math.max(80 * d, b.getMeasuredWidth() + 20 * d);
            right -= w;
            ViewWrapper.setLayout(b, right, th + ch + 5 * d, w, 40 * d);
            right -= 5 * d;
            panel.addView(b);
            b.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    _close(result);
                }
            });
            buttons.put(result, b);
        }
        rs = new ResumableSub_ShowCustom();
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
    }

    public B4XViewWrapper _getbutton(int _result) {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), buttons.get(_result));
    }

    /** Closes the dialog with the result; false when no dialog is showing. */
    public boolean _close(int _result) {
        if (overlay == null)
            return false;
        if (overlay.getParent() instanceof ViewGroup)
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        buttons.clear();
        ResumableSub_ShowCustom r = rs;
        rs = null;
        Common.ReturnFromResumableSub(r, Integer.valueOf(_result));
        return true;
    }
}
