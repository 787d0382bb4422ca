package apiserver;

import com.sun.net.httpserver.*;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;

import javax.imageio.ImageIO;

/** 替身：应用的接口服务器，只监听本机 */
public class ApiServer {
	public static final Map<String, String> codes = new Hashtable<>();//udid -> 验证码
	static final Map<String, String> passwords = new HashMap<>();
	static HttpServer server;

	public static synchronized void main(String[] args) throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
			server.createContext("/", ApiServer::handle);
			server.start();
		}
	}

	static synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> p = new HashMap<>();
		for (String pair : (exchange.getRequestURI().getRawQuery() + "").split("&")) {
			p.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
		}
		String path = exchange.getRequestURI().getPath(), name = p.get("name"), code, out = null;
		String[] item = null;
		for (String line : Files.readAllLines(Paths.get("stubs/apiserver/news.tsv"))) {//id、标题、正文
			item = line.startsWith(p.getOrDefault("newsId", p.get("id")) + "\t") ? line.split("\t") : item;
		}
		if (path.endsWith("randomCode")) {
			codes.put(p.get("udid"), code = String.format("%04d", new Random().nextInt(10000)));
			BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
			Graphics g = image.getGraphics();
			g.fillRect(0, 0, 100, 40);
			g.setColor(Color.BLUE);
			g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
			g.drawString(code, 16, 30);
			exchange.sendResponseHeaders(200, 0);
			ImageIO.write(image, "png", exchange.getResponseBody());
		} else if (path.endsWith("login")) {
			out = p.get("password").equals(passwords.get(name)) ? loggedIn(name) : "101,\"msg\":\"用户名或密码错误\"";
		} else if (path.endsWith("regist")) {
			out = !p.get("randomCode").equals(codes.remove(p.get("udid"))) ? "102,\"msg\":\"验证码错误\""
					: name.isEmpty() || passwords.putIfAbsent(name, p.get("password")) != null ? "103,\"msg\":\"用户名不可用\"" : loggedIn(name);
		} else if (path.endsWith("detail")) {
			out = item == null ? "104,\"msg\":\"资讯不存在\"" : "100,\"body\":{\"newsTitle\":\"" + item[1] + "\",\"detailsUrl\":\"http://"
					+ exchange.getRequestHeaders().getFirst("Host") + "/news/page?id=" + item[0] + "\"}";
		}
		if (out != null || item != null) {//接口的 json，或资讯页面
			byte[] bytes = (out != null ? "{\"results\":{\"ret\":" + out + "}}" : "<meta charset=\"utf-8\"><h1>" + item[1] + "</h1>" + item[2]).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
		} else if (!path.endsWith("randomCode")) {
			exchange.sendResponseHeaders(404, -1);
		}
		exchange.close();
	}

	static String loggedIn(String name) {
		name = name.replace("\\", "\\\\").replace("\"", "\\\"");
		return "100,\"customerImg\":\"\",\"body\":{\"token\":\"" + UUID.randomUUID() + "\",\"customerId\":\"" + name.hashCode() + "\",\"customerName\":\"" + name + "\"}";
	}
}
