/*
 * Routes remote media through a local HttpProxyCacheServer from the videocache library so that
 * playback is cached on disk. getCacheUrl first records the CDN time parameter of the original URL
 * in MyPreferenceManager. It then registers this singleton as the cache listener for that URL and
 * returns the proxy URL to play. checkCachedState reports full caching through the optional
 * OnPlayCacheListener, and release unregisters the listener.
 */
package com.dalrera.quyin.model.manager;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.FileNameGenerator;
import com.dalrera.quyin.model.impl.OnPlayCacheListener;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.model.utils.MyStringUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class NetFileCacheManger implements CacheListener {
	private static final String TAG = "NetFileCacheManger";
	private static NetFileCacheManger instance;
	private HttpProxyCacheServer proxy;
	private OnPlayCacheListener onPlayCacheListener;
	
	public static NetFileCacheManger getInstance() {
		if(instance==null) {
			instance = new NetFileCacheManger();
		}
		return instance;
	}
	
	private NetFileCacheManger() {
		// Cache file names come from MyStringUtil.getCdnFileName, so two URLs that map to the same
		// name share one cached file.
		FileNameGenerator mFileNameGenerator = new FileNameGenerator() {
			@Override
			public String generate(String imageUrl) {				
				return MyStringUtil.getCdnFileName(imageUrl);
			}
		};
		// The cache is limited to 5*1024*1024 bytes (5 MB) and 5000 files in FileUtil's cache
		// directory.
		proxy = new HttpProxyCacheServer.Builder(QuyinApplication.getInstance()).cacheDirectory(new File(FileUtil.getCacheDir())).maxCacheSize(5*1024*1024).fileNameGenerator(mFileNameGenerator).maxCacheFilesCount(5000).build();
	}
	
	public void setOnPlayCacheListener(OnPlayCacheListener onPlayCacheListener) {
		this.onPlayCacheListener = onPlayCacheListener;
	}
	
	public String getCacheUrl(String url) {
		if(url!=null) {
			// Runs before the rewrite so the timestamp is read from the original CDN query and not
			// from the proxy URL.
			markCdnUrlTimeStamp(url);			
			proxy.registerCacheListener(this, url);
			url = proxy.getProxyUrl(url);
		}
		// A null URL is returned unchanged without touching the proxy.
		return url;
	}

	public void checkCachedState(String url) {
		boolean fullyCached = proxy.isCached(url);
		// Progress is reported only for a fully cached file, as 100; a partly cached file reports
		// nothing here.
		if (fullyCached && onPlayCacheListener != null) {
			onPlayCacheListener.getCacheProgress(100);
		}
	}
	
	// 记录Cdn链接中参数t（十六进制秒）对应的毫秒时间戳
	public void markCdnUrlTimeStamp(String url){
		try {
			URL mUrl = new URL(url);
			String timeParam = MyStringUtil.getUrlParam(mUrl.getQuery(), "t");		
			if (timeParam != null && timeParam.length() > 0){
				// The "t" parameter holds hexadecimal seconds; for example, "3C" gives 60 seconds,
				// stored as 60000 ms.
				long cdnUrlTimeStamp = MyStringUtil.hexToDecimal(timeParam) * 1000L;
				long old = MyPreferenceManager.getInstance().getCdnTimeStamp();

				// The value is written only when it changes, which avoids an apply for every URL
				// with the same timestamp.
				if (old != cdnUrlTimeStamp){
					MyPreferenceManager.getInstance().setCdnTimeStamp(cdnUrlTimeStamp);
				}
			}
		} catch (MalformedURLException e) {
			// A malformed URL leaves the stored timestamp as it was.
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCacheAvailable(File file, String url, int percentsAvailable) {
	}
	
	public void release() {
		if(proxy!=null) {
			proxy.unregisterCacheListener(this);
		}
	}
}
