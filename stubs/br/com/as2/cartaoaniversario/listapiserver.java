// Stand-in for the app's list API server (starter._url_api): an HTTP server on 127.0.0.1 that answers
// do=addrecord with a numbered gift list built from the request's prompt and records do=avaliar votes
// (sent as form fields in a POST body).
package br.com.as2.cartaoaniversario;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class listapiserver {
    /** The lists made, by gid: {assunto, prompt, answer}. */
    public static final Map<String, String[]> records = new LinkedHashMap<String, String[]>();
    /** The votes received: {gid, bom, ruim}. */
    public static final ArrayList<String[]> votes = new ArrayList<String[]>();
    static HttpServer server;

    /** Starts the server on a free port of 127.0.0.1 and returns the API's address. */
    public static synchronized String _start() throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", new HttpHandler() {
                public void handle(HttpExchange x) {
                    answer(x);
                }
            });
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/consultai5.php";
    }

    public static synchronized void _stop() {
        if (server != null)
            server.stop(0);
        server = null;
    }

    static void answer(HttpExchange x) {
        int code = 200;
        String body;
        try {
            Map<String, String> q = query(x.getRequestURI().getRawQuery());
            // form fields of a POST (the vote) come in the body
            if (String.valueOf(x.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded"))
                q.putAll(query(new String(x.getRequestBody().readAllBytes(), "UTF-8")));
            String what = q.getOrDefault("do", ""), gid = q.getOrDefault("gid", "");
            if (q.getOrDefault("token", "").isEmpty() || gid.isEmpty()) {
                code = 400;
                body = "token e gid obrigatórios";
            } else if (what.equals("addrecord") && q.getOrDefault("prompt", "").matches("(?s).*\\d.*")) {
                body = list(q.get("prompt"));
                synchronized (records) {
                    records.put(gid, new String[]{q.getOrDefault("assunto", ""), q.get("prompt"), body});
                }
            } else if (what.equals("avaliar") && q.getOrDefault("bom", "").matches("[01]") && q.getOrDefault("ruim", "").matches("[01]")) {
                synchronized (votes) {
                    votes.add(new String[]{gid, q.get("bom"), q.get("ruim")});
                }
                body = "Avaliação registrada: " + gid;
            } else {
                code = 400;
                body = "pedido inválido";
            }
        } catch (Exception e) {
            code = 500;
            body = String.valueOf(e);
        }
        try {
            byte[] b = body.getBytes("UTF-8");
            x.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            x.sendResponseHeaders(code, b.length);
            OutputStream o = x.getResponseBody();
            o.write(b);
            o.close();
        } catch (Exception e) {
            x.close();
        }
    }

    static Map<String, String> query(String raw) throws Exception {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (raw != null)
            for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                if (i > 0)
                    m.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
            }
        return m;
    }

    static String find(String text, String regex, String otherwise) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1).trim() : otherwise;
    }

    /**
     * One line per asked item ("com N sugestões"): the interests ("que gosta de a e b") in turn, for the
     * person ("do sexo …", "que é …") within the budget ("na faixa de preço …").
     */
    static String list(String prompt) {
        int n = Integer.parseInt(find(prompt, "(\\d+)", "0"));
        String[] likes = find(prompt, "que gosta de (.+?), na faixa", find(prompt, "presentes de (.+?) para", "")).split(" e ");
        String person = (find(prompt, "pessoa (do sexo [^,\\s]+)", "") + ", " + find(prompt, "que é ([^,]+)", ""))
                .replaceAll("^, |, $", "");
        String budget = find(prompt, "faixa de preço (.+?)\\. Cada", find(prompt, "faixa de preço ([^.]+)", ""));
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            if (i > 1)
                sb.append('\n');
            String like = likes[(i - 1) % likes.length].trim();
            sb.append(i).append(". Presente").append(like.length() > 0 ? " de " + like : "");
            if (person.length() > 0)
                sb.append(" para pessoa ").append(person);
            if (budget.length() > 0)
                sb.append(" (").append(budget).append(')');
        }
        return sb.toString();
    }
}
