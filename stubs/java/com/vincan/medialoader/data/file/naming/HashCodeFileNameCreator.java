// Stand-in for MediaLoader (com.vincan.medialoader.data.file.naming.HashCodeFileNameCreator): names a cache file by the URL's hash code, keeping its extension.
package com.vincan.medialoader.data.file.naming;

public class HashCodeFileNameCreator {
    public String create(String url) {
        String path = url.replaceAll("[?#].*$", "");
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        String extension = dot > slash && path.length() - dot <= 6 ? path.substring(dot) : "";
        return Integer.toHexString(url.hashCode()) + extension;
    }
}
