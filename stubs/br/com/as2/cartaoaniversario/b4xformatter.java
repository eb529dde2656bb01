// Stand-in for the B4X B4XFormatter class (b4xformatter), in the compiled style: numbers formatted with
// the format data whose range holds them (the last added wins), else the default format.
package br.com.as2.cartaoaniversario;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class b4xformatter extends B4AClass.ImplB4AClass {
    /**
     * The XUI Views B4XFormatData also has fields such as MinimumIntegers and RemoveMinusSign,
     * which this stub leaves out. _format applies none of them.
     */
    public static class _b4xformatdata {
        public boolean IsInitialized;
        public int MaximumFractions;
        public int MinimumFractions;
        public String GroupingCharacter;
        public String DecimalPoint;
        public String Prefix;
        public String Postfix;
        public int TextColor;
        public double RangeStart;
        public double RangeEnd;
        public boolean IncludeEdges;

        public void Initialize() {
            IsInitialized = true;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public double _min_value = -Double.MAX_VALUE;
    public _b4xformatdata _defaultformat = null;
    public ArrayList<_b4xformatdata> _formats = null;

    public String _initialize(BA _ba) {
        ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.b4xformatter");
        _formats = new ArrayList<_b4xformatdata>();
        _defaultformat = new _b4xformatdata();
        _defaultformat.Initialize();
        _defaultformat.MaximumFractions = 3;
        _defaultformat.GroupingCharacter = ",";
        _defaultformat.DecimalPoint = ".";
        _defaultformat.Prefix = "";
        _defaultformat.Postfix = "";
        _defaultformat.TextColor = 0xFF000000;
        return "";
    }

    public _b4xformatdata _getdefaultformat() {
        return _defaultformat;
    }

    public _b4xformatdata _copyformatdata(_b4xformatdata _data) {
        _b4xformatdata _c = new _b4xformatdata();
        _c.Initialize();
        _c.MaximumFractions = _data.MaximumFractions;
        _c.MinimumFractions = _data.MinimumFractions;
        _c.GroupingCharacter = _data.GroupingCharacter;
        _c.DecimalPoint = _data.DecimalPoint;
        _c.Prefix = _data.Prefix;
        _c.Postfix = _data.Postfix;
        _c.TextColor = _data.TextColor;
        return _c;
    }

    public String _addformatdata(_b4xformatdata _data, double _rangestart, double _rangeend, boolean _includeedges) {
        _data.RangeStart = _rangestart;
        _data.RangeEnd = _rangeend;
        _data.IncludeEdges = _includeedges;
        _formats.add(_data);
        return "";
    }

    public String _format(double _number) {
        _b4xformatdata _d = _defaultformat;
        for (_b4xformatdata _f : _formats)
            if (_f.IncludeEdges ? _number >= _f.RangeStart && _number <= _f.RangeEnd
                    : _number > _f.RangeStart && _number < _f.RangeEnd)
                _d = _f;
        double _abs = Math.abs(_number);
        java.math.BigDecimal _bd = new java.math.BigDecimal(_abs).setScale(_d.MaximumFractions, java.math.RoundingMode.HALF_UP);
        String _plain = _bd.toPlainString();
        int _dot = _plain.indexOf('.');
        String _ints = _dot < 0 ? _plain : _plain.substring(0, _dot);
        String _frac = _dot < 0 ? "" : _plain.substring(_dot + 1);
        while (_frac.length() > _d.MinimumFractions && _frac.endsWith("0"))
            _frac = _frac.substring(0, _frac.length() - 1);
        StringBuilder _sb = new StringBuilder();
        for (int _i = 0; _i < _ints.length(); _i++) {
            if (_i > 0 && (_ints.length() - _i) % 3 == 0)
                _sb.append(_d.GroupingCharacter);
            _sb.append(_ints.charAt(_i));
        }
        if (_frac.length() > 0)
            _sb.append(_d.DecimalPoint).append(_frac);
        return (_number < 0 ? "-" : "") + _d.Prefix + _sb + _d.Postfix;
    }
}
