package com.jalnenia.jalnenia;

public final class R {
}
