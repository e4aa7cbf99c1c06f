/*
 * Fetches the paper list for the stored serial id from the server, parses it with PaperXmlParser
 * and keeps PaperDao in step. A non-empty parsed result replaces every stored paper, saves the
 * returned serial id and starts CacheRefreshThread to empty the cache directory. A failed or empty
 * fetch falls back to the papers already stored. The HTTP stream comes from the loader set up in
 * ServiceHolder, and the serial id lives in default SharedPreferences under serial_id.
 */
package com.lz.activity.huaibei.data.cache;

import com.lz.activity.huaibei.app.entry.dao.PaperDao;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.net.http.AppConfig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PaperRepository extends ServiceHolder
{
   private static PaperRepository instance;   // PaperRepository实例

   static
   {
      instance = new PaperRepository();
   }

   private PaperRepository()
   {
   }

   public static PaperRepository getInstance()
   {
      return instance;
   }

   public static String getSerialId(SharedPreferences preferences)
   {
      // A null preferences object and a missing key both give "0", which fetchPapers treats as
      // having no serial id.
      return null == preferences ? "0"
                                 : preferences.getString("serial_id", "0");
   }

   public static void saveSerialId(SharedPreferences preferences,
                                   String serialId)
   {
      if (null != preferences)
      {
         SharedPreferences.Editor editor = preferences.edit();

         // Null becomes an empty string, which fetchPapers also treats as no serial id; commit
         // writes synchronously.
         editor.putString("serial_id", null == serialId ? "" : serialId);
         
         editor.commit();
      }
   }

   @SuppressWarnings("unchecked")
   public Object fetchPapers(Context context, List modules)
   {
      Map dataMap = null;

      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      String serialId = PaperRepository.getSerialId(sharedPreferences);

      try
      {
         List params = new ArrayList();
         // Without a usable id, a fresh random long is sent as serialInfo on every call.
         if (serialId == null || serialId.equals("")
                 || serialId.equals("0"))
         {
            params.add(String.valueOf(new Random().nextLong()));
         }
         else 
         {
            params.add(serialId);
         }        
         Log.i("paperUrl:", NetworkUtils
                            .fillPlaceholdersList(AppConfig.getBaseUrl()
                                    + "/wendao/custombuilt/queryProductsByCustomerCodeAction.action?customerCode=examplecity&serialInfo=#",params));
         InputStream inputStream = loader.openStream(NetworkUtils
                                         .fillPlaceholdersList(AppConfig.getBaseUrl()
                                                         + "/wendao/custombuilt/queryProductsByCustomerCodeAction.action?customerCode=examplecity&serialInfo=#",
                                                 params));

         // A non-200 response yields a null stream, leaving dataMap null so the finally block
         // falls back to the database.
         if (inputStream != null)
         {
            Map parsedMap = PaperXmlParser.getInstance().parsePapers(inputStream);
            inputStream.close();
            dataMap = parsedMap;
         }
      }
      catch (Exception e)
      {
         // Network and parse errors are swallowed here; the finally block still decides what is
         // returned.
         e.printStackTrace();
      }
      finally
      {
         // Stored papers are wrapped under "products" only when there is at least one; otherwise
         // the null or empty map is returned as it is.
         if (dataMap == null || dataMap.size() == 0)
         {
            List<Paper> papers = PaperDao.getInstance().getAllPapers();
            if (papers != null && papers.size() != 0)
            {
               dataMap = new HashMap();
               dataMap.put("products", papers);
            }
         }
         else
         {
            Log.d("hu", "dataMap.size() = " + dataMap.size());
            // Any parsed map reaching here holds both the products and serialId keys, so the old
            // rows are cleared even when the new products list is empty.
            PaperDao.getInstance().clearPapers();
            List<Paper> papers = (List<Paper>)dataMap.get("products");
            Log.d("hu", "papers.size() = " + (papers == null ? 0 : papers.size()));
            if (papers != null && papers.size() != 0)
            {
               for (int index = 0; index < papers.size(); index++)
               {
                  Log.d("hu", "papers.get(i) = " + papers.get(index));
                  Paper paper = papers.get(index);
                  // orderId keeps the server's order: the first paper gets 0, the third gets 2.
                  paper.setOrderId(index);
                  PaperDao.getInstance().savePaper(paper);
               }
            }
            
            Log.d("hu", "end");
            
            String newSerialId = (String)dataMap.get("serialId");
            
            // A null serialId leaves the previously stored id in place.
            if (null != newSerialId)
            {
               PaperRepository.saveSerialId(PreferenceManager.getDefaultSharedPreferences(context),
                                            newSerialId);  
            }

            (new CacheRefreshThread(this)).start();
         }
      }

      // Null when the fetch failed and no papers are stored.
      return dataMap;
   }
}
