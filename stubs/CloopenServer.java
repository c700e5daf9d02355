// Stand-in for the Cloopen SMS REST server: java stubs/CloopenServer.java PORT SID TOKEN APPID ID=TEXT_WITH_{1}...
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.security.*;
import java.util.*;
import java.util.regex.*;
import javax.net.ssl.*;

public class CloopenServer {
	public static void main(String[] args) throws Exception {
		String store = System.getProperty("java.io.tmpdir") + "/cloopen-stub.p12";
		if (!new File(store).exists()) {
			new ProcessBuilder("keytool", "-genkeypair", "-keyalg", "RSA", "-dname", "CN=localhost", "-keystore", store, "-storepass", "changeit")
					.start().waitFor();
		}
		System.setProperty("javax.net.ssl.keyStore", store);
		System.setProperty("javax.net.ssl.keyStorePassword", "changeit");
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		Pattern json = Pattern.compile("\\{\"appId\":\"(.*)\",\"to\":\"(.*)\",\"templateId\":\"(.*)\",\"datas\":\\[\"(.*)\"]}");
		HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/2013-12-26/Accounts/" + args[1] + "/SMS/TemplateSMS", exchange -> {
			Matcher request = json.matcher(new String(exchange.getRequestBody().readAllBytes()));
			request.matches();
			String time = new String(Base64.getDecoder().decode(exchange.getRequestHeaders().getFirst("Authorization"))).split(":")[1];
			String sig = HexFormat.of().withUpperCase().formatHex(md5.digest((args[1] + args[2] + time).getBytes()));
			String text = null;
			for (String template : args) {
				if (template.startsWith(request.group(3) + "=")) {
					text = template.substring(template.indexOf('=') + 1);
				}
			}
			String wrong = !("sig=" + sig).equals(exchange.getRequestURI().getQuery()) ? "sig"
					: !args[3].equals(request.group(1)) ? "appId" : text == null ? "templateId" : null;
			if (wrong == null) {
				String[] datas = request.group(4).split("\",\"");
				for (int i = 0; i < datas.length; i++) {
					text = text.replace("{" + (i + 1) + "}", datas[i]);
				}
				System.out.println("SMS to " + request.group(2) + ": " + text);
			}
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(("{\"statusCode\":\"" + (wrong == null ? "000000" : "100001\",\"statusMsg\":\"bad " + wrong) + "\"}").getBytes());
			exchange.close();
		});
		server.start();
		System.out.println("Listening on " + args[0]);
	}
}
