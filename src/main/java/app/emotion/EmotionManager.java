/*
 * Turns an emotion phrase into a resource name made of the prefix emotions_ and a known name. The
 * known names sit in a set filled once by a lazily created, synchronized singleton, and only
 * resourceName(String) reaches it. That method strips the outer characters of the phrase and picks
 * a name from a short fixed table or from TextNormalizer.convert. It returns a result only when
 * that name is in the set, while resourceName(EmotionBean) skips this check. scanEmotionFiles
 * builds the file names expected for a list of beans and lists a directory. getPhraseText wraps a
 * bean's phrase in square brackets.
 */
package app.emotion;

import android.text.TextUtils;

import app.text.TextNormalizer;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class EmotionManager {
	/**
	 * Created on the first call to getInstance and kept from then on.
	 */
	private static EmotionManager instance = null;
	/**
	 * Put in front of every name returned here. Together with fileSuffix it forms the file names
	 * that scanEmotionFiles expects.
	 */
	private static String filePrefix = "emotions_";
	private static String fileSuffix = ".png";
	/**
	 * Raw set of known names without the prefix. resourceName(String) returns a name only when its
	 * candidate is in here. The set is public and mutable, so names added from elsewhere are
	 * accepted too.
	 */
	public Set emotionNames = new HashSet();

	/**
	 * Runs once, from getInstance, so the set is filled a single time.
	 */
	private EmotionManager() {
		this.emotionNames.add("aini");
		this.emotionNames.add("aixinchuandi");
		this.emotionNames.add("aoteman");
		this.emotionNames.add("baibai");
		this.emotionNames.add("baobao");
		this.emotionNames.add("beicui");
		this.emotionNames.add("beidian");
		this.emotionNames.add("beishang");
		this.emotionNames.add("bengkui");
		this.emotionNames.add("biefanwo");
		this.emotionNames.add("bishi");
		this.emotionNames.add("bizui");
		this.emotionNames.add("buhaoyisi");
		this.emotionNames.add("buxiangshangban");
		this.emotionNames.add("buyao");
		this.emotionNames.add("chanzui");
		this.emotionNames.add("chijing");
		this.emotionNames.add("dahaqian");
		this.emotionNames.add("dangao");
		this.emotionNames.add("deyidixiao");
		this.emotionNames.add("dianying");
		this.emotionNames.add("fennu");
		this.emotionNames.add("fuyun");
		this.emotionNames.add("ganbei");
		this.emotionNames.add("ganmao");
		this.emotionNames.add("geijin");
		this.emotionNames.add("geili");
		this.emotionNames.add("good");
		this.emotionNames.add("guzhang");
		this.emotionNames.add("haha");
		this.emotionNames.add("haixiu");
		this.emotionNames.add("han");
		this.emotionNames.add("haoaio");
		this.emotionNames.add("haobang");
		this.emotionNames.add("haojiong");
		this.emotionNames.add("haoxihuan");
		this.emotionNames.add("hehe");
		this.emotionNames.add("heixian");
		this.emotionNames.add("heng");
		this.emotionNames.add("holdzhu");
		this.emotionNames.add("huatong");
		this.emotionNames.add("huaxin");
		this.emotionNames.add("huxiangmobai");
		this.emotionNames.add("jiekexun");
		this.emotionNames.add("jiong");
		this.emotionNames.add("jiujie");
		this.emotionNames.add("juhan");
		this.emotionNames.add("kafei");
		this.emotionNames.add("keai");
		this.emotionNames.add("kelian");
		this.emotionNames.add("koubishi");
		this.emotionNames.add("ku");
		this.emotionNames.add("kun");
		this.emotionNames.add("kunsiliao");
		this.emotionNames.add("la");
		this.emotionNames.add("landelini");
		this.emotionNames.add("lazhu");
		this.emotionNames.add("lei");
		this.emotionNames.add("leifeng");
		this.emotionNames.add("leiliumanmian");
		this.emotionNames.add("meigui");
		this.emotionNames.add("nu");
		this.emotionNames.add("numa");
		this.emotionNames.add("ok");
		this.emotionNames.add("oye");
		this.emotionNames.add("pili");
		this.emotionNames.add("qian");
		this.emotionNames.add("qiaoqiao");
		this.emotionNames.add("qinqin");
		this.emotionNames.add("qiubite");
		this.emotionNames.add("qiuguanzhu");
		this.emotionNames.add("quntiweiguan");
		this.emotionNames.add("ruo");
		this.emotionNames.add("shangxin");
		this.emotionNames.add("shengbing");
		this.emotionNames.add("shenma");
		this.emotionNames.add("shiwang");
		this.emotionNames.add("shuai");
		this.emotionNames.add("shuaishuaishou");
		this.emotionNames.add("shudaizi");
		this.emotionNames.add("shuijue");
		this.emotionNames.add("sikao");
		this.emotionNames.add("taikaixin");
		this.emotionNames.add("taiyang");
		this.emotionNames.add("toule");
		this.emotionNames.add("touxiao");
		this.emotionNames.add("tu");
		this.emotionNames.add("tuijian");
		this.emotionNames.add("tuzi");
		this.emotionNames.add("wabishi");
		this.emotionNames.add("weifeng");
		this.emotionNames.add("weiguan");
		this.emotionNames.add("weiqu");
		this.emotionNames.add("weiwu");
		this.emotionNames.add("xiangyixiang");
		this.emotionNames.add("xiaohaha");
		this.emotionNames.add("xiayu");
		this.emotionNames.add("xigu");
		this.emotionNames.add("xin");
		this.emotionNames.add("xiongmao");
		this.emotionNames.add("xiudada");
		this.emotionNames.add("xixi");
		this.emotionNames.add("xu");
		this.emotionNames.add("xuyuan");
		this.emotionNames.add("ye");
		this.emotionNames.add("yinxian");
		this.emotionNames.add("yiwen");
		this.emotionNames.add("youhengheng");
		this.emotionNames.add("youyali");
		this.emotionNames.add("yueliang");
		this.emotionNames.add("yun");
		this.emotionNames.add("zan");
		this.emotionNames.add("zana");
		this.emotionNames.add("zhenjing");
		this.emotionNames.add("zhuakuang");
		this.emotionNames.add("zhuanfa");
		this.emotionNames.add("zhutou");
		this.emotionNames.add("zuoguilian");
		this.emotionNames.add("zuohengheng");
		this.emotionNames.add("zhi");
		this.emotionNames.add("woshou");
		this.emotionNames.add("meng");
		this.emotionNames.add("hufen");
		this.emotionNames.add("xi");
		this.emotionNames.add("weibo");
		this.emotionNames.add("zhaoxiangji");
		this.emotionNames.add("zuqiu");
		this.emotionNames.add("zixingche");
		this.emotionNames.add("zhong");
		this.emotionNames.add("yinle");
		this.emotionNames.add("xigua");
		this.emotionNames.add("wennuanmaozi");
		this.emotionNames.add("shoutao");
		this.emotionNames.add("shouji");
		this.emotionNames.add("shixi");
		this.emotionNames.add("qiche");
		this.emotionNames.add("liwu");
		this.emotionNames.add("fengshan");
		this.emotionNames.add("feiji");
		this.emotionNames.add("fahongbao");
		this.emotionNames.add("binggun");
	}

	/**
	 * Returns null for null, empty, or any phrase of at most two characters. The first and last
	 * characters are dropped without checking that they are brackets. Example: [给力] becomes 给力,
	 * the table maps it to geili, geili is in the set, and the result is emotions_geili.
	 */
	public final static String resourceName(final String phrase) {
		if (TextUtils.isEmpty(phrase)) {
			return null;
		}

		// Example: [] has length 2 and gives null rather than an empty name.
		if (phrase.length() <= 2) {
			return null;
		}

		final EmotionManager em = EmotionManager.getInstance();
		final String withoutBracket = phrase.substring(1, phrase.length() - 1);
		String resName = null;
		// These six phrases map straight to names and skip TextNormalizer.convert. Every other
		// phrase depends on convert giving a name that is in the set.
		if ("亲亲".equals(withoutBracket)) {
			resName = "qinqin";
		} else if ("衰".equals(withoutBracket)) {
			resName = "shuai";
		} else if ("来".equals(withoutBracket)) {
			resName = "la";
		} else if ("给力".equals(withoutBracket)) {
			resName = "geili";
		} else if ("威武".equals(withoutBracket)) {
			resName = "weiwu";
		} else if ("猪头".equals(withoutBracket)) {
			resName = "zhutou";
		} else {
			final String cn2lan = TextNormalizer.convert(withoutBracket);
			resName = cn2lan;
		}

		// An unknown name is not in the set, so the result is null rather than a prefixed name
		// with no file behind it.
		if (em.emotionNames.contains(resName)) {
			return EmotionManager.filePrefix + resName;
		} else {
			return null;
		}
	}

	/**
	 * Builds the name straight from bean.value with no check against the known set. A null value
	 * gives emotions_null, since string concatenation writes null as text.
	 */
	public final static String resourceName(final EmotionBean bean) {
		return EmotionManager.filePrefix + bean.value;
	}

	/**
	 * Synchronized so two threads making the first call at the same moment cannot build two
	 * instances.
	 */
	private synchronized static EmotionManager getInstance() {
		if (EmotionManager.instance == null) {
			EmotionManager.instance = new EmotionManager();
		}

		return EmotionManager.instance;
	}

	/**
	 * Collects the expected file name for each bean (prefix, value, then .png) into a set, then
	 * lists the directory. Every element of emotions must be an EmotionBean, or the cast throws
	 * ClassCastException.
	 */
	public final static void scanEmotionFiles(final String dirPath, final List emotions) {
		final File dir = new File(dirPath);
		final Set filenames = new HashSet();
		final Iterator it = emotions.iterator();
		while (it.hasNext()) {
			final EmotionBean bean = (EmotionBean) it.next();
			filenames.add(EmotionManager.resourceName(bean) + EmotionManager.fileSuffix);
		}

		final File[] files = dir.listFiles();
		// listFiles returns null when the path is not a readable directory, so the method returns
		// early.
		if (files == null) {
			return;
		}
		for (final File f : files) {
			if (!filenames.contains(f.getName())) {
			}
		}

	}

	/**
	 * Puts square brackets back around the phrase, the same outer characters that
	 * resourceName(String) strips off.
	 */
	public final static String getPhraseText(final EmotionBean emotionBean) {
		return "[" + emotionBean.phrase + "]";
	}
}
