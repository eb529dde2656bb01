// Stand-in for the B4A sticker library (ferdari.stickerComm.StickerCommander): keeps the app's sticker
// packs, which the app's StickerContentProvider then serves to WhatsApp.
package ferdari.stickerComm;

import android.net.Uri;

import anywheresoftware.b4a.BA;

import com.stickerbook.StickerContentProvider;

public class StickerCommander {
    public boolean StickerPackExists(BA ba, String identifier) {
        return StickerContentProvider.packs.containsKey(identifier);
    }

    public void DeletePack(BA ba, String identifier) {
        StickerContentProvider.packs.remove(identifier);
    }

    public void CreatePack(BA ba, String name, String publisher, Uri trayImage, String identifier, boolean animated,
            String imageDataVersion, String playStoreLink, boolean avoidCache) {
        StickerContentProvider.Pack p = new StickerContentProvider.Pack();
        p.identifier = identifier;
        p.name = name;
        p.publisher = publisher;
        p.tray = trayImage;
        p.animated = animated;
        p.imageDataVersion = imageDataVersion;
        p.playStoreLink = playStoreLink;
        p.avoidCache = avoidCache;
        StickerContentProvider.packs.put(identifier, p);
    }

    public void AddStickerToPack(BA ba, Uri sticker, String identifier) {
        StickerContentProvider.packs.get(identifier).stickers.add(sticker);
    }
}
