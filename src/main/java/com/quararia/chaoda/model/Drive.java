/*
 * Mirrors the recognition answer's nesting: words_result holds one Words per recognised field, and
 * each Words wraps that field's text as a plain string.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * Vehicle licence as the OCR service reads it: each field holds its recognised words.
 */
@Data
public class Drive {
    private WordsResult words_result;

    @Data
    public static class WordsResult {
        private Words 车辆识别代号;
        private Words 发动机号码;
    }

    @Data
    public static class Words {
        private String words;
    }
}
