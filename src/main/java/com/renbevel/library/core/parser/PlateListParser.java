/*
 * Caches a plate-list XML response to a file under the app's files directory, then parses that
 * file into a map of subjects, volumes, plates with nested regions and articles, region file names
 * and size strings. The file name comes from the first two URL parameters, so a later call without
 * a stream re-reads the same cached file. Start tags create beans and set begin flags that route
 * shared child names such as id and name to the right bean. End tags append finished beans to
 * their lists and put completed lists into the map or onto the current plate.
 */
package com.renbevel.library.core.parser;

import android.content.Context;
import android.util.Xml;

import com.renbevel.library.core.bean.ArticleBean;
import com.renbevel.library.core.bean.RegionBean;
import com.renbevel.library.core.constant.FileConstants;
import com.renbevel.library.core.db.dbbean.PlateBean;
import com.renbevel.library.core.db.dbbean.SubjectBean;
import com.renbevel.library.core.db.dbbean.VolumeBean;
import com.renbevel.library.core.util.FileUtils;
import com.renbevel.library.core.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PlateListParser extends BaseParser {
	/**
	 * Created when the class loads, and the private constructor leaves getInstance as the only way
	 * to reach it.
	 */
	private static PlateListParser INSTANCE = new PlateListParser();

	private PlateListParser() {

	}

	public static PlateListParser getInstance() {
		return INSTANCE;
	}

	@Override
	public Object parse(InputStream inputStream, Context context,
			ArrayList mUrlParameter) throws IOException, XmlPullParserException {
		return parsePlateList(inputStream, context, mUrlParameter);
	}

	public Map parsePlateList(InputStream inputStream, Context context,
			ArrayList mUrlParameter) throws IOException, XmlPullParserException {
		Map map = new HashMap();

		// Example: parameters "12" and "3" give the files directory plus XML_DIR plus "12_3.xml";
		// the list must hold at least two String entries because both are cast.
		String desDir = context.getFilesDir() + FileConstants.XML_DIR
				+ (String) mUrlParameter.get(0) + "_" + (String) mUrlParameter.get(1) + ".xml";

		File f = new File(desDir);

		// A new response is cached to the file first; without one the cached file is parsed
		if (inputStream == null) {
			// With no stream and no cached file, the method returns an empty map.
			if (!f.exists())
				return map;
			else
				inputStream = new FileInputStream(f);
		} else {
			// The response is written to the file and the file is reopened, so parsing reads the
			// saved copy instead of the consumed source stream.
			FileUtils.writeFile(f, inputStream);
			inputStream = new FileInputStream(f);
		}
		
		if (inputStream != null) {	
			XmlPullParser pullParser = Xml.newPullParser();
			pullParser.setInput(inputStream, "UTF-8");
			int currentEvent = pullParser.getEventType();
			SubjectBean subjectBean = null;
			ArrayList<SubjectBean> subjectList = null;
			boolean beginSubject = false;
			VolumeBean volumeBean = null;
			ArrayList<VolumeBean> volumelList = null;
			boolean beginVolumel = false;
			PlateBean plateBean = null;
			ArrayList<PlateBean> plateList = null;
			boolean beginPlates = false;
			RegionBean regionBean = null;
			ArrayList<RegionBean> regionList = null;
			boolean beginRegions = false;
			ArticleBean articleBean = null;
			ArrayList<ArticleBean> articleList = null;
			boolean beginArticles = false;
			ArrayList<String> regionFileList = null;
			String totalSize = null;
			String filesSize = null;
			
			try {
				while (currentEvent != XmlPullParser.END_DOCUMENT) {
					switch (currentEvent) {
					case XmlPullParser.START_TAG: 
						if ("contact".equals(pullParser.getName())) {
							// The region file list exists only after a contact tag, so regionFile
							// elements before it are ignored.
							regionFileList = new ArrayList<String>();
						}
	
						// The map is assigned once and never set to null, so this block runs for
						// every start tag.
						if (map != null) {
	
							if ("subjects".equals(pullParser.getName())) {
								subjectList = new ArrayList<SubjectBean>();
							}
	
							// Subject fields are read only while beginSubject is set, so id and
							// name tags inside volumes or plates are not taken as subject fields.
							if (subjectList != null) {
								if ("subject".equals(pullParser.getName())) {
									subjectBean = new SubjectBean();
									beginSubject = true;
								} else if (beginSubject && subjectBean != null) {
									if ("id".equals(pullParser.getName())) {
										subjectBean.setId(pullParser.nextText());
									}
									if ("name".equals(pullParser.getName())) {
										subjectBean.setName(pullParser.nextText());
									}
									if ("logoPath".equals(pullParser.getName())) {
										subjectBean.setLogoPath(pullParser.nextText());
									}
								}
							}
	
							if ("volumels".equals(pullParser.getName())) {
								volumelList = new ArrayList<VolumeBean>();
							}
	
							if (volumelList != null) {
								// Volume fields are read only between a volumel start tag and its
								// end tag, which clears beginVolumel.
								if ("volumel".equals(pullParser.getName())) {
									volumeBean = new VolumeBean();
									beginVolumel = true;
								} else if (beginVolumel && volumeBean != null) {
									if ("id".equals(pullParser.getName())) {
										volumeBean.setId(pullParser.nextText());
									}
									if ("name".equals(pullParser.getName())) {
										volumeBean.setName(pullParser.nextText());
									}
									if ("publishDate".equals(pullParser.getName())) {
										volumeBean.setPublishDate(pullParser.nextText());
									}
								}
							}
	
							if ("plates".equals(pullParser.getName())) {
								plateList = new ArrayList<PlateBean>();
							}
	
							if (plateList != null) {
								if ("plate".equals(pullParser.getName())) {
									plateBean = new PlateBean();
									beginPlates = true;
								} else if (beginPlates && plateBean != null) {
									// Plate fields are skipped while a region is open, because the
									// region checks below also match id and path, and nextText
									// consumes an element's text only once.
									if (!beginRegions) {
										if ("id".equals(pullParser.getName())) {
											plateBean.setId(pullParser.nextText());
										} else if ("name".equals(pullParser
												.getName())) {
											plateBean.setName(pullParser.nextText());
										} else if ("path".equals(pullParser
												.getName())) {
											plateBean.setPath(pullParser.nextText());
										} else if ("thumbnail".equals(pullParser
												.getName())) {
											plateBean.setThumbnail(pullParser.nextText());
										} else if ("isExistRegion"
												.equals(pullParser.getName())) {
											// The isExistRegion text is converted with
											// StringUtils.parseInt.
											plateBean
													.setExistRegion(StringUtils
															.parseInt(pullParser
																	.nextText()));
										} else if ("subjectId".equals(pullParser
												.getName())) {
											// Subject id and name are written into the object
											// returned by getSubject, so a new PlateBean has to
											// supply a non-null subject.
											plateBean.getSubject().setId(
													pullParser.nextText());
										} else if ("subjectName"
												.equals(pullParser.getName())) {
											plateBean.getSubject().setName(
													pullParser.nextText());
										} else if ("productName"
												.equals(pullParser.getName())) {
											plateBean.setProductName(pullParser.nextText());
										}
									}
	
									if ("regions".equals(pullParser.getName())) {
										regionList = new ArrayList<RegionBean>();
									}
									if (regionList != null) {
										if ("region".equals(pullParser.getName())) {
											regionBean = new RegionBean();
											beginRegions = true;
										}
										// This is an if rather than an else-if, so the region
										// start tag also reaches the field checks, where it
										// matches none of them.
										if (beginRegions && regionBean != null) {
											if ("id".equals(pullParser.getName())) {
												regionBean.setId(pullParser.nextText());
											} else if ("left".equals(pullParser
													.getName())) {
												regionBean.setLeft(pullParser.nextText());
											} else if ("top".equals(pullParser
													.getName())) {
												regionBean.setTop(pullParser.nextText());
											} else if ("width".equals(pullParser
													.getName())) {
												regionBean.setWidth(pullParser.nextText());
											} else if ("height".equals(pullParser
													.getName())) {
												regionBean.setHeight(pullParser.nextText());
											} else if ("path".equals(pullParser
													.getName())) {
												regionBean.setPath(pullParser.nextText());
											}
										}
									}
	
									// Articles are only recognised inside an open plate, and the
									// closing articles tag sets the collected list on the current
									// plate.
									if ("articles".equals(pullParser.getName())) {
										articleList = new ArrayList<ArticleBean>();
									} else if ("article".equals(pullParser.getName())) {
										articleBean = new ArticleBean();
										beginArticles = true;
									}
	
									if (beginArticles && articleBean != null) {
										if ("serialNo".equals(pullParser.getName())) {
											articleBean.setSerialNo(pullParser.nextText());
										} else if ("title".equals(pullParser
												.getName())) {
											articleBean.setTitle(pullParser.nextText());
										}
									}
								}
							}
	
							// regionFile, totalSize, filesSize and regionSrc are read at any
							// depth; regionSrc goes straight into the map, while the sizes wait
							// for the closing contact tag.
							if (regionFileList != null) {
								if ("regionFile".equals(pullParser.getName())) {
									regionFileList.add(pullParser.nextText());
								}
							}
							if ("totalSize".equals(pullParser.getName())) {
								totalSize = pullParser.nextText();
							}
							if ("filesSize".equals(pullParser.getName())) {
								filesSize = pullParser.nextText();
							}
							
							if ("regionSrc".equals(pullParser.getName())) { 
								map.put("regionSrc", pullParser.nextText());
							}
						}   
						break;
					case XmlPullParser.END_TAG: 
						// Each finished bean is appended and its begin flag is cleared, so sibling
						// tags after it no longer route into that bean.
						if ("subject".equals(pullParser.getName())) {
							subjectList.add(subjectBean);
							beginSubject = false;
						} else if ("subjects".equals(pullParser.getName())) {
							map.put("listSubject", subjectList);
						}
						
						if ("volumel".equals(pullParser.getName())) {
							volumelList.add(volumeBean);
							beginVolumel = false;
						} else if ("volumels".equals(pullParser.getName())) {
							map.put("listVolumel", volumelList);
						}
	
						if ("plate".equals(pullParser.getName())) {
							plateList.add(plateBean);
							beginPlates = false;
						} else if ("plates".equals(pullParser.getName())) {
							map.put("listPlates", plateList);
						}
	
						if ("region".equals(pullParser.getName())) {
							regionList.add(regionBean);
							beginRegions = false;
						} else if ("regions".equals(pullParser.getName())) {
							// Regions are attached to whichever plate is current when the closing
							// regions tag arrives.
							plateBean.setRegions(regionList);
						}
	
						if ("article".equals(pullParser.getName())) {
							articleList.add(articleBean);
							beginArticles = false;
						} else if ("articles".equals(pullParser.getName())) {
							plateBean.setArticles(articleList);
						}
	
						if ("contact".equals(pullParser.getName())) {
							// Sizes are stored under the keys ttSize and fSize and stay null when
							// their elements were absent.
							map.put("listRegionFiles", regionFileList);
							map.put("ttSize", totalSize);
							map.put("fSize", filesSize);
						}
	
						break;
	
					}
					currentEvent = pullParser.next();
				}
			} catch (XmlPullParserException e) {
				// Parse and I/O errors are printed, and the map built up to that point is
				// returned.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				// Runs whether parsing finished or failed, closing the cached-file stream opened
				// above.
				if (inputStream != null) {
					inputStream.close();
				}
			}
		}
		
		return map;
	}
}
