/*
 * Request body listing files, where each entry pairs a file_id with its file_content string.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class SearchImageTextRangeRequestVO {
    /**
     * Null until setFiles is called. The list reference is stored as given, so later changes the
     * caller makes to it show through here.
     */
    private List<FilesDTO> files;

    public List<FilesDTO> getFiles() {
        return files;
    }

    public void setFiles(List<FilesDTO> files) {
        this.files = files;
    }

    /**
     * One file entry. Both fields are plain strings, and their underscore names carry into the
     * getter and setter names.
     */
    public static class FilesDTO {
        private String file_id;
        private String file_content;

        public String getFile_id() {
            return file_id;
        }

        public void setFile_id(String file_id) {
            this.file_id = file_id;
        }

        public String getFile_content() {
            return file_content;
        }

        public void setFile_content(String file_content) {
            this.file_content = file_content;
        }
    }
}
