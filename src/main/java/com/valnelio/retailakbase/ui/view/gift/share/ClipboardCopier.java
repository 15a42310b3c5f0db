package com.valnelio.retailakbase.ui.view.gift.share;

/**
 * Host contract through which ShareGiftRegisterViewModel hands text to the clipboard.
 */
interface ClipboardCopier {
    void copyToClipboard(String data);
}
