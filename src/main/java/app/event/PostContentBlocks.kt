package app.event

import android.text.SpannableString
import app.content.ContentBlock
import app.gallery.vhu.PreviewSource
import app.gallery.vhu.UploadEntry
import app.image.ImageV2
import app.richtext.RichTextConverter

/**
 * The post's content as the editor sends it, in a fixed order: the text with its spans as one
 * document, then the uploaded images, then the uploaded files. Blank text adds no document, and
 * images and files still uploading are left out.
 */
fun PostContentUiState.toContentBlocks(): List<ContentBlock> {
    val blocks = mutableListOf<ContentBlock>()
    val text = text
    if (!text.isNullOrBlank()) {
        val spannable = SpannableString(text.toString())
        spans?.forEach { spannable.setSpan(it.span, it.range.start, it.range.end, it.flags) }
        blocks.add(ContentBlock.TextBlock(RichTextConverter.toDocument(spannable)))
    }
    images.forEach { preview ->
        when (preview) {
            is PreviewSource.LocalPreview.EditedPreview -> blocks.add(ContentBlock.ImageBlock(ImageV2(url = preview.upload.description)))
            is PreviewSource.RemotePreview -> blocks.add(ContentBlock.ImageBlock(preview.upload as? ImageV2 ?: ImageV2(url = preview.description)))
            else -> {}
        }
    }
    files.forEach { entry -> if (entry is UploadEntry.RemoteEntry) blocks.add(ContentBlock.FileBlock(entry.upload.url)) }
    return blocks
}
