// Stand-in for the unserved library shouzhong Scanner (com.github.shouzhong:Scanner): bank-card reading needs the vendor's OCR model, which is not here, so decodeBank recognises no number; getBankCardInfo checks a number and names the bank from a small prefix table of its own; decodeCode reads QR and bar codes with ZXing core.
package com.shouzhong.scanner;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import com.shouzhong.bankcard.BankCardInfoBean;

import java.util.LinkedHashMap;
import java.util.Map;

public class ScannerUtils {

    /** A few well-known issuer prefixes only; any other card gets an empty bank. */
    private static final Map<String, String> BANKS_BY_PREFIX = new LinkedHashMap<>();

    static {
        BANKS_BY_PREFIX.put("622202", "中国工商银行");
        BANKS_BY_PREFIX.put("622848", "中国农业银行");
        BANKS_BY_PREFIX.put("621700", "中国建设银行");
        BANKS_BY_PREFIX.put("622588", "招商银行");
        BANKS_BY_PREFIX.put("622262", "交通银行");
    }

    /** The card number read from a photo of a bank card; null, as no number can be recognised here. */
    public static String decodeBank(Bitmap bitmap) {
        return null;
    }

    /** The text of the QR or bar code in the picture, or null when none is found. */
    public static String decodeCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /**
     * Information on the card with this number (spaces allowed).
     *
     * @throws IllegalArgumentException when it is not 12 to 19 digits passing the Luhn check
     */
    public static BankCardInfoBean getBankCardInfo(String cardNumber) {
        String digits = cardNumber == null ? "" : cardNumber.replace(" ", "");
        if (!digits.matches("\\d{12,19}") || !passesLuhn(digits)) {
            throw new IllegalArgumentException("Not a bank card number: " + cardNumber);
        }
        BankCardInfoBean info = new BankCardInfoBean();
        info.bank = "";
        for (Map.Entry<String, String> entry : BANKS_BY_PREFIX.entrySet()) {
            if (digits.startsWith(entry.getKey())) {
                info.bank = entry.getValue();
                break;
            }
        }
        return info;
    }

    private static boolean passesLuhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
