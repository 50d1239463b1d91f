package com.pririvan.micah.rtranslator.access;

/**
 * The offline translation module: the files its zip unpacks into filesDir. The module counts as
 * installed when all of them are there.
 */
public class DownloadFragment {
    public static final String[] DOWNLOAD_NAMES = {
            "translator_vocab.tsv", "translator_encoder.onnx", "translator_decoder.onnx",
            "recognizer.onnx", "vad.onnx"};
}
