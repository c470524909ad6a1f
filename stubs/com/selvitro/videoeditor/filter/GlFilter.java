// Stand-in for com.selvitro.videoeditor.filter.GlFilter (the maker's mp4 composer module, not served): a frame filter;
// no GL runs here, so it only names the filter the composer is given.
package com.selvitro.videoeditor.filter;

public class GlFilter {
}
