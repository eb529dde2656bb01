package br.com.as2.cartaoaniversario;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appLabelComesFromResources() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("Cartão de Aniversário", c.getString(R.string.app_name));
    }
}
