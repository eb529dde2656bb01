// Stand-in for the sticker library's content provider (com.stickerbook.StickerContentProvider): answers
// WhatsApp's sticker-pack queries (metadata, metadata/<id>, stickers/<id>, stickers_asset/<id>/<file>)
// from the packs registered through StickerCommander.
package com.stickerbook;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class StickerContentProvider extends ContentProvider {
    /** A registered pack: its metadata and its sticker files (file:// Uris). */
    public static class Pack {
        public String identifier, name, publisher, imageDataVersion, playStoreLink;
        public Uri tray;
        public boolean animated, avoidCache;
        public final ArrayList<Uri> stickers = new ArrayList<Uri>();
    }

    /** The packs by identifier, shared with StickerCommander. */
    public static final LinkedHashMap<String, Pack> packs = new LinkedHashMap<String, Pack>();

    static final String[] METADATA = {"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher",
            "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
            "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
            "animated_sticker_pack"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> seg = uri.getPathSegments();
        String kind = seg.isEmpty() ? "" : seg.get(0);
        if (kind.equals("metadata")) {
            MatrixCursor c = new MatrixCursor(METADATA);
            for (Pack p : packs.values())
                if (seg.size() == 1 || seg.get(1).equals(p.identifier))
                    c.addRow(new Object[]{p.identifier, p.name, p.publisher, p.tray.getLastPathSegment(),
                            p.playStoreLink, "", "", "", "", "", p.imageDataVersion, p.avoidCache ? 1 : 0,
                            p.animated ? 1 : 0});
            return c;
        }
        if (kind.equals("stickers") && seg.size() == 2) {
            MatrixCursor c = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
            Pack p = packs.get(seg.get(1));
            if (p != null)
                for (Uri s : p.stickers)
                    c.addRow(new Object[]{s.getLastPathSegment(), ""});
            return c;
        }
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> seg = uri.getPathSegments();
        Pack p = seg.size() == 3 && seg.get(0).equals("stickers_asset") ? packs.get(seg.get(1)) : null;
        if (p != null) {
            ArrayList<Uri> files = new ArrayList<Uri>(p.stickers);
            files.add(p.tray);
            for (Uri f : files)
                if (seg.get(2).equals(f.getLastPathSegment()))
                    return new AssetFileDescriptor(ParcelFileDescriptor.open(new java.io.File(f.getPath()),
                            ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
        }
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public String getType(Uri uri) {
        String last = uri.getLastPathSegment();
        if (last != null && (last.endsWith(".png") || last.endsWith(".webp")))
            return last.endsWith(".png") ? "image/png" : "image/webp";
        return "vnd.android.cursor.dir/vnd." + uri.getAuthority() + "." + uri.getPathSegments().get(0);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
