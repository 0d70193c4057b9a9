package app.config;

import http.FileType;

public final class MimeTypes {
    public static final MimeTypes INSTANCE;
    private static final FileType imageMime;
    private static final FileType pdfMime;

    /** The file types that the search results tell apart: a PDF, and an image (any image subtype shares its mime). */
    public static final app.media2.FileType PDF = app.media2.FileType.PDF;
    public static final app.media2.FileType IMAGE = app.media2.FileType.JPEG;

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
