/*
 * Stands in for the app's backend: one parsed request to the stand-in server (BackendServer), with
 * its query, form (application/x-www-form-urlencoded, UTF-8) or multipart fields and uploaded files.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Request {

    /** One uploaded file part. */
    static final class Upload {
        final String fileName;
        final byte[] data;

        Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    final HttpExchange exchange;
    final String path;
    final Map<String, String> fields = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.path = exchange.getRequestURI().getPath();
        parseForm(exchange.getRequestURI().getRawQuery());
        // Latin-1 maps each byte to one char, so the body can be cut as a string and turned back.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = header("Content-Type") == null ? "" : header("Content-Type");
        if (type.startsWith("multipart/")) {
            parseMultipart(body, "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body);
        }
    }

    /** The field's value, or "" when it was not sent. */
    String get(String name) {
        return fields.getOrDefault(name, "");
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    private void parseForm(String raw) {
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            fields.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length < 2 ? "" : URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
        }
    }

    /** Each part lies between two delimiter lines: its headers, a blank line, then its data and a CRLF. */
    private void parseMultipart(String body, String delimiter) {
        int start = body.indexOf(delimiter);
        int next;
        while (start >= 0 && (next = body.indexOf(delimiter, start + delimiter.length())) > 0) {
            String part = body.substring(start + delimiter.length() + 2, next - 2);
            start = next;
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] data = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (fileName.find()) {
                files.put(name.group(1), new Upload(fileName.group(1), data));
            } else {
                String value = new String(data, StandardCharsets.UTF_8);
                // A String part sent through a Gson converter arrives as a JSON string.
                boolean json = headers.toLowerCase().contains("json") && value.startsWith("\"");
                fields.put(name.group(1), json ? new Gson().fromJson(value, String.class) : value);
            }
        }
    }
}
