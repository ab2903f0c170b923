package com.sylerio.racerandroid.model.base;

import java.util.List;

/**
 * Reply to a multi-file upload: one entry per file.
 */
public class BaseImageFileData {

    private List<BaseImageFileModel> value;

    public List<BaseImageFileModel> getValue() {
        return value;
    }
}
