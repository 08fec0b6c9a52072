package com.alrarel.changan.ui.answer.adapter;

/**
 * CompletionActivity only declares a field of this type; it adds its analysis rows to ll_err
 * itself.
 */
public class AnalysisAdapter {
}
