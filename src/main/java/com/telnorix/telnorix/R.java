package com.telnorix.telnorix;

public final class R
{
}
