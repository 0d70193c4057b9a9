package app.config;

import http.FileType;

public final class MimeTypes {
    public static final MimeTypes INSTANCE;
    private static final FileType imageMime;
    private static final FileType pdfMime;

    private MimeTypes() {
    }

    public final FileType getImageMime() {
        return imageMime;
    }

    public final FileType getPdfMime() {
        return pdfMime;
    }

    static {
        INSTANCE = new MimeTypes();
        imageMime = FileType.Companion.fromMimeType("image/*");
        pdfMime = FileType.Companion.fromMimeType("application/pdf");
    }
}
