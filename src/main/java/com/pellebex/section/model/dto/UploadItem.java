package com.pellebex.section.model.dto;

import java.io.File;

/**
 * A file to upload before a post is published: an image (compressed on upload) or an attachment.
 */
public class UploadItem {

    private boolean image;
    private File file;

    public UploadItem(boolean image, File file) {
        this.image = image;
        this.file = file;
    }

    public boolean isImage() {
        return image;
    }

    public File getFile() {
        return file;
    }
}
