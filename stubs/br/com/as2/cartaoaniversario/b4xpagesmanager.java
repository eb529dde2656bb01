// Stand-in for the B4XPages framework's manager class (B4XPagesManager): it keeps the pages with their root
// panels and the stack of shown pages on the activity's panel, and raises the B4XPage_* events on the pages.
package br.com.as2.cartaoaniversario;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class b4xpagesmanager extends B4AClass.ImplB4AClass {
    public boolean _logevents = false;
    /**
     * This field is never read in this stub, so pages switch at once. B4XPagesManager uses it as
     * the duration of an animated page transition.
     */
    public int _transitionanimationduration = 0;
    public b4xmainpage _mainpage = null;
    public Activity _activity = null;
    public BALayout _layout = null;
    public final LinkedHashMap<String, _b4xpageinfo> _pages = new LinkedHashMap<String, _b4xpageinfo>();
    public final ArrayList<_b4xpageinfo> _stack = new ArrayList<_b4xpageinfo>();

    public static class _b4xpageinfo {
        public String Id;
        public B4AClass Page;
        public B4XViewWrapper Root;
        public boolean Created;
    }

    /** Takes the activity and its panel, creates the main page, registers it as "MainPage" and shows it. */
    public b4xpagesmanager _initialize(BA _ba, ActivityWrapper _act) throws Exception {
        ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.b4xpagesmanager");
        ba.loadHtSubs(getClass());
        _layout = _act.getObject();
        _activity = (Activity) _layout.getContext();
        b4xpages._mpm = this;
        _mainpage = new b4xmainpage();
        _mainpage._initialize(_ba);
        _addpage("MainPage", _mainpage);
        _showpage("MainPage");
        return this;
    }

    public String _addpage(String _id, B4AClass _page) {
        _b4xpageinfo pi = new _b4xpageinfo();
        pi.Id = _id;
        pi.Page = _page;
        _pages.put(_id.toLowerCase(), pi);
        return "";
    }

    _b4xpageinfo find(B4AClass page) {
        for (_b4xpageinfo pi : _pages.values())
            if (pi.Page == page)
                return pi;
        return null;
    }

    public _b4xpageinfo _gettoppage() {
        return _stack.isEmpty() ? null : _stack.get(_stack.size() - 1);
    }

    /** Raises a page event: a sub that throws goes to BA.uncaughtHandler as raiseEvent does. */
    Object raise(_b4xpageinfo pi, String event, Object... args) {
        if (_logevents)
            Common.LogImpl("", event + " [" + pi.Id + "]", 0);
        return pi.Page.getBA().raiseEvent(null, event.toLowerCase(), args);
    }

    public String _showpage(String _id) throws Exception {
        _b4xpageinfo pi = _pages.get(_id.toLowerCase());
        if (pi == null)
            throw new RuntimeException("Page not found: " + _id);
        _b4xpageinfo top = _gettoppage();
        if (top == pi)
            return "";
        if (top != null) {
            raise(top, "B4XPage_Disappear");
            top.Root.setVisible(false);
        }
        _stack.remove(pi);
        _stack.add(pi);
        if (!pi.Created) {
            create(pi);
            if (_gettoppage() != pi)
                return ""; // B4XPage_Created showed another page
        }
        pi.Root.setVisible(true);
        pi.Root.BringToFront();
        raise(pi, "B4XPage_Appear");
        return "";
    }

    /** The page's root panel fills the activity's panel; B4XPage_Created gets it. */
    void create(_b4xpageinfo pi) throws Exception {
        BALayout v = new BALayout(_activity);
        _layout.addView(v, new FrameLayout.LayoutParams(ViewWrapper.width(_layout), ViewWrapper.height(_layout)));
        pi.Root = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
        pi.Created = true;
        if (_logevents)
            Common.LogImpl("", "B4XPage_Created [" + pi.Id + "]", 0);
        Object r = BA.SubDelegator.SubNotFound;
        if (pi.Page instanceof BA.SubDelegator) {
            try {
                r = ((BA.SubDelegator) pi.Page).callSub("B4XPAGE_CREATED", null, new Object[]{pi.Root});
            } catch (Exception e) {
                if (BA.uncaughtHandler == null || !BA.uncaughtHandler.handle(e))
                    throw e;
                return;
            }
        }
        if (r == BA.SubDelegator.SubNotFound)
            pi.Page.getBA().raiseEvent(null, "b4xpage_created", pi.Root);
    }

    public String _closepage(B4AClass _page) throws Exception {
        _b4xpageinfo pi = find(_page);
        if (pi == null || !_stack.contains(pi))
            return "";
        boolean wasTop = _gettoppage() == pi;
        if (_page == _mainpage) {
            raise(_gettoppage(), "B4XPage_Disappear");
            _stack.clear();
            _activity.finish();
            return "";
        }
        _stack.remove(pi);
        if (!wasTop)
            return "";
        raise(pi, "B4XPage_Disappear");
        pi.Root.setVisible(false);
        _b4xpageinfo top = _gettoppage();
        if (top == null) {
            _activity.finish();
            return "";
        }
        top.Root.setVisible(true);
        top.Root.BringToFront();
        raise(top, "B4XPage_Appear");
        return "";
    }

    /** Back key: asks the top page (B4XPage_CloseRequest) and closes it when the answer is True. */
    public boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode != KeyEvent.KEYCODE_BACK || _gettoppage() == null)
            return false;
        new ResumableSub_CloseRequest(this, _gettoppage()).resume(ba, null);
        return true;
    }

    public static class ResumableSub_CloseRequest extends BA.ResumableSub {
        b4xpagesmanager parent;
        _b4xpageinfo _pi;
        Object _r;

        public ResumableSub_CloseRequest(b4xpagesmanager parent, _b4xpageinfo pi) {
            this.parent = parent;
            this._pi = pi;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 2;
                        _r = true;
                        if (_pi.Page.getBA().subExists("b4xpage_closerequest")) {
                            _r = parent.raise(_pi, "B4XPage_CloseRequest");
                            if (_r instanceof Common.ResumableSubWrapper) {
                                // waits for the page's sub to complete with its Boolean
                                Common.WaitFor("complete", ba, this, _r);
                                this.state = 1;
                                return;
                            }
                        }
                        break;
                    case 1:
                        this.state = 2;
                        _r = result == null || result.length == 0 ? null : result[0];
                        break;
                    case 2:
                        this.state = -1;
                        if (_r == null || BA.ObjectToBoolean(_r))
                            parent._closepage(_pi.Page);
                        break;
                }
            }
        }
    }

    public String _activity_pause(boolean _userclosed) {
        for (_b4xpageinfo pi : _pages.values())
            if (pi.Created)
                raise(pi, "B4XPage_Background");
        return "";
    }

    public String _activity_resume() {
        for (_b4xpageinfo pi : _pages.values())
            if (pi.Created)
                raise(pi, "B4XPage_Foreground");
        return "";
    }

    /** B4XPage_PermissionResult goes to the top page (RuntimePermissions answers the BA that asked). */
    public String _activity_permissionresult(String _permission, boolean _result) {
        _b4xpageinfo top = _gettoppage();
        if (top == null)
            return "";
        raise(top, "B4XPage_PermissionResult", _permission, _result);
        return "";
    }
}
