// Stand-in for the vendor bank-card OCR kernel (kernal.bankcard.android, no Maven coordinate): a camera OCR device that is not here, so it recognises no card.
package kernal.bankcard.android;

/**
 * Every recognition answers "not recognised" (non-zero), so the filter, expiry-date and
 * region settings have nothing to act on.
 */
public class BankCardAPI {

    /** RecognizeNV21 result when the kernel was not initialised. */
    private static final int NOT_INITIALISED = -1;
    /** RecognizeNV21 result when no card was found in the frame. */
    private static final int NOT_RECOGNISED = 1;

    private boolean initialised;

    /** Starts the kernel; 0 on success. */
    public int WTInitCardKernal(String devcode, int type) {
        initialised = true;
        return 0;
    }

    public void WTUnInitCardKernal() {
        initialised = false;
    }

    public void SetFilterInvalidCard(int flag) {
    }

    public void SetExpiryDateFlag(int flag) {
    }

    /** Region of the frame to search, as left, top, right, bottom, within a view of this size. */
    public void WTSetROI(int[] rect, int width, int height) {
    }

    /**
     * Looks for a card in an NV21 frame; 0 means recognised, with the number written into
     * cardNo. Nothing is recognised here, so the outputs stay untouched.
     */
    public int RecognizeNV21(byte[] data, int width, int height, int[] cardRect, char[] cardNo,
                             int cardNoLength, int[] validDate, int[] grayBuffer, char[] bankInfo) {
        return initialised ? NOT_RECOGNISED : NOT_INITIALISED;
    }

    /** Bank details of a recognised card number; none are known here, so null. */
    public String GetBankInfo(String cardNo) {
        return null;
    }
}
