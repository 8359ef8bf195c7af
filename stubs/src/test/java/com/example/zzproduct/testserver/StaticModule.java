package com.example.zzproduct.testserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Files the seeds point at: GET /static/NAME.png is a solid image (colour from a "-RRGGBB" ending
 * of the name, else from the name), GET /static/NAME.apk a small archive standing for the app
 * package. Made in memory on first request.
 */
public final class StaticModule implements Module {

    private static final Pattern COLOUR = Pattern.compile("-([0-9a-fA-F]{6})\\.png$");
    private final Map<String, byte[]> files = new HashMap<>();

    @Override
    public void register(Routes routes, State state) {
        routes.get("/static/", request -> {
            String name = request.pathVar();
            byte[] bytes = files.get(name);
            if (bytes == null) {
                if (name.endsWith(".png")) {
                    bytes = png(colourOf(name), 64, 64);
                } else if (name.endsWith(".apk")) {
                    bytes = apk(name);
                } else {
                    return Reply.status(404, "文件不存在");
                }
                files.put(name, bytes);
            }
            return Reply.bytes(name.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive", bytes);
        }).open().anyTenant();
    }

    static Color colourOf(String name) {
        Matcher m = COLOUR.matcher(name);
        if (m.find()) {
            return new Color(Integer.parseInt(m.group(1), 16));
        }
        float hue = (name.hashCode() & 0xffff) / 65536f;
        return Color.getHSBColor(hue, 0.55f, 0.9f);
    }

    static byte[] png(Color colour, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = colour.getRGB();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /**
     * The archive holds only a META-INF/MANIFEST.MF entry, so unlike a real Android package, which
     * needs AndroidManifest.xml, compiled code and a signature, it cannot be installed on a
     * device.
     */
    static byte[] apk(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nName: " + name + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
