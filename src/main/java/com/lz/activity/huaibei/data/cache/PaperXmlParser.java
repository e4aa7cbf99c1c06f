/*
 * Turns the paper-list XML into a map with two keys, products (a list of Paper) and serialId, in
 * one Android pull-parser pass. The map exists only once a products element starts and is filled
 * only at its end tag, so a document without a closed products element gives null or an empty map.
 * Inside each product, child elements are copied into the Paper one by one; the pushed flag marks
 * whether the parser is currently inside a product, and headline and isExistRegion are matched but
 * not stored.
 */
package com.lz.activity.huaibei.data.cache;

import android.util.Log;
import android.util.Xml;

import com.lz.activity.huaibei.core.db.bean.Paper;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PaperXmlParser
{
   static final SimpleDateFormat dateFormat
                                 = new SimpleDateFormat("yyyy-MM-dd");
   
   private static PaperXmlParser instance;

   static
   {
      instance = new PaperXmlParser();
   }

   private PaperXmlParser()
   {
   }
   
   public static PaperXmlParser getInstance()
   {
      return instance;
   }

   public Map parsePapers(InputStream in) throws IOException,
                                                 XmlPullParserException
   {
      XmlPullParser parser = Xml.newPullParser();
      parser.setInput(in, "utf-8");

      Map dataMap = null;
      List<Paper> papers = null;
      Paper paper = null;
      int pushed = 0;
      String serialId = null;
      int eventType = parser.getEventType();
      while (eventType != XmlPullParser.END_DOCUMENT)
      {
         // Read for every event; for text and other non-tag events it is null, which matches none
         // of the checks below.
         String name = parser.getName();
         switch (eventType)
         {
            case XmlPullParser.START_TAG:
               if ("serialId".equals(name))
               {
                  // nextText moves to the end tag, so the following next() skips past this
                  // element; a serialId seen inside a product also clears pushed, so that
                  // product's later fields are ignored.
                  serialId = parser.nextText();
                  pushed = 0;
               }
               if ("products".equals(name))
               {
                  // A second products element starts a fresh map and list, dropping everything
                  // collected before it.
                  dataMap = new HashMap();
                  papers = new ArrayList<Paper>();
               }
               if ("product".equals(name))
               {
                  paper = new Paper();
                  pushed = 1;
               }
               if (pushed == 1)
               {
                  if ("id".equals(name))
                  {
                     // id, pay, plateNum and type go through Integer.valueOf, so non-numeric text
                     // throws NumberFormatException out of parsePapers.
                     paper.setId(Integer.valueOf(parser.nextText()));
                  }
                  else if ("name".equals(name))
                  {
                     paper.setName(parser.nextText());
                  }
                  else if ("pay".equals(name))
                  {
                     paper.setPay(Integer.valueOf(parser.nextText()));
                  }
                  else if ("volumelId".equals(name))
                  {
                     paper.setVersionId(parser.nextText());
                  }
                  else if ("volumelName".equals(name))
                  {
                     paper.setVersionName(parser.nextText());
                  }
                  else if ("printingDate".equals(name))
                  {
                     Date date = null;
                     try
                     {
                        // Text that does not match yyyy-MM-dd is logged and leaves updateTime null
                        // instead of failing the parse.
                        date = dateFormat.parse(parser.nextText());
                     }
                     catch (ParseException e)
                     {
                        e.printStackTrace();
                     }
                     Log.d("hu", "date = " + date);
                     paper.setUpdateTime(date);
                  }
                  else if ("headline".equals(name))
                  {                     
                  }
                  else if ("isExistRegion".equals(name))
                  {                     
                  }
                  else if ("plateNum".equals(name))
                  {
                     paper.setPlateNum(Integer.valueOf(parser.nextText()));
                  }
                  else if ("type".equals(name))
                  {
                     paper.setType(Integer.valueOf(parser.nextText()));
                  }
                  else if ("facepath".equals(name))
                  {
                     // The four face path tags all write imgPath, so the one appearing last wins;
                     // facepath followed by facepathPad leaves the facepathPad text.
                     paper.setImgPath(parser.nextText());
                  }
                  else if ("facepathPhone".equals(name))
                  {
                     paper.setImgPath(parser.nextText());
                  }
                  else if("facepathIos".equals(name))
                  {
                     paper.setImgPath(parser.nextText());
                  }
                  else if ("facepathPad".equals(name))
                  {
                     paper.setImgPath(parser.nextText());
                  }               
               }
               break;
            
            case XmlPullParser.END_TAG:
               if ("product".equals(name))
               {
                  // Product elements must lie inside products, since papers is still null before
                  // that start tag.
                  papers.add(paper);
                  pushed = 0;
               }
               if ("products".equals(name))
               {
                  dataMap.put("products", papers);
                  // serialId is put even when null, so a closed products element always gives a
                  // map of size 2.
                  dataMap.put("serialId", serialId);
               }
               break;   
         }
         eventType = parser.next();
      }

      return dataMap;
   }
}
