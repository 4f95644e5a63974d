package com.hjq.singchina.http.model;

import java.util.List;

/** Pitch bands used to score singing; JSON keys inside key are capitalised. */
public class NoteGrid {
    private List<KeyBean> key;

    public List<KeyBean> getKey() {
        return key;
    }

    public static class KeyBean {
        private double Lower;
        private double Upper;
        private int Index;

        public double getLower() {
            return Lower;
        }

        public double getUpper() {
            return Upper;
        }

        public int getIndex() {
            return Index;
        }
    }
}
