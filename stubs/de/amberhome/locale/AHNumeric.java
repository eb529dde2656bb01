// Stand-in for the AHLocale library's AHNumeric (de.amberhome.locale.AHNumeric): parses numbers in the
// device's locale with java.text.NumberFormat.
package de.amberhome.locale;

import java.text.NumberFormat;
import java.text.ParseException;

public class AHNumeric {
    private NumberFormat format;

    public void Initialize() {
        format = NumberFormat.getInstance();
    }

    public Number Parse(String text) throws ParseException {
        return format.parse(text);
    }
}
