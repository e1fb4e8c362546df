/*
 * Stand-in for the backend's file downloads: badge PDFs written by hand,
 * QR code PNGs (zxing core) and small generated PNG pictures for events, guests and users.
 */
package stub.api;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

class Downloads {

    static BitMatrix qr(String text) {
        try {
            return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static byte[] qrPng(String text) throws IOException {
        BitMatrix m = qr(text);
        int scale = 8;
        BufferedImage img = new BufferedImage(m.getWidth() * scale, m.getHeight() * scale, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, m.get(x / scale, y / scale) ? 0xff000000 : 0xffffffff);
            }
        }
        return png(img);
    }

    /** A plain 96x96 picture whose colour follows the name, so each event, guest and user has its own. */
    static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int fill = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.5f, 0.85f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                boolean ring = Math.abs(Math.hypot(x - 47.5, y - 47.5) - 30) < 6;
                img.setRGB(x, y, ring ? 0xffffff : fill);
            }
        }
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A single-page 4x6 inch badge: event title, guest name, company and a QR code of the guest id. */
    static byte[] badgePdf(String eventTitle, String name, String company, String guestId) {
        StringBuilder c = new StringBuilder();
        c.append("BT /F1 12 Tf 24 396 Td (").append(esc(eventTitle)).append(") Tj ET\n");
        c.append("BT /F1 22 Tf 24 350 Td (").append(esc(name)).append(") Tj ET\n");
        c.append("BT /F1 14 Tf 24 326 Td (").append(esc(company)).append(") Tj ET\n0 g\n");
        BitMatrix m = qr(guestId);
        double s = 160.0 / m.getWidth();
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                if (m.get(x, y)) {
                    c.append(String.format(Locale.ROOT, "%.2f %.2f %.2f %.2f re\n", 64 + x * s, 260 - (y + 1) * s, s, s));
                }
            }
        }
        c.append("f\n");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 288 432] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + c.length() + " >>\nstream\n" + c + "endstream"};
        // One byte per char (Latin-1), so string lengths are byte offsets.
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String esc(String s) {
        StringBuilder b = new StringBuilder();
        for (char ch : (s == null ? "" : s).toCharArray()) {
            if (ch == '(' || ch == ')' || ch == '\\') {
                b.append('\\');
            }
            b.append(ch > 0xff || ch < 0x20 ? '?' : ch);
        }
        return b.toString();
    }
}
