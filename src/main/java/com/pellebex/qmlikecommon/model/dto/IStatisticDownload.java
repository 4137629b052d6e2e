package com.pellebex.qmlikecommon.model.dto;

/**
 * A downloadable attachment whose download is counted by the server before it starts
 * (DownloadStatisticPresenter): aid identifies the attachment, url is its path relative to the
 * download host, name and type make the saved file name.
 */
public interface IStatisticDownload {
    String getAid();

    String getCid();

    String getName();

    String getType();

    String getUrl();
}
