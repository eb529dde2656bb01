package br.com.as2.cartaoaniversario;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void startShowsAPage() throws Exception {
        main m = startMain();
        System.out.println("TOP: " + topPage());
        System.out.println(texts(m.getWindow().getDecorView()));
        assertEquals(7, dbutils._getdbversion(starter.processBA, starter._sql));
    }

    @Test
    public void secondRunStartsFresh() throws Exception {
        main m = startMain();
        System.out.println("TOP2: " + topPage());
    }
}
