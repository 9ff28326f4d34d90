/*
 * Collects process records for one device and writes each one as a row of the "ent_process_list"
 * table. Callers fill the list through addProcess or setProcessList, then call insertToDB.
 * insertToDB walks the list and hands each record to insertProcessList. insertProcessList builds a
 * column-to-value map and passes it to the bean's DataKeyParentDaoImpl through replaceValuesDK.
 */
package data.sys.procmon;

import com.tektools.datamodel.datakey.dao.impl.DataKeyParentDaoImpl;
import com.tektools.kernel.persist.bean.BeanDbInsertable;
import com.tektools.utils.Collectible;
import com.tektools.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ProcessListBean extends BeanDbInsertable implements ProcMonModuleConstants
{

   private static final long serialVersionUID = 0L;
   
   /**
    * Raw list; every element must be a ProcessDO, since insertToDB casts each one without
    * checking.
    */
   private List processList = new ArrayList();
   
   private Logger m_Logger = Logger.getLogger(ProcessListBean.class.getName());
   
   private String CN = ProcessListBean.class.getName();
   
   /**
    * One DAO instance per bean, reused for every row the bean writes.
    */
   private DataKeyParentDaoImpl dbImpl = new DataKeyParentDaoImpl();
   
   
   public ProcessListBean() {
      super();
   }
      
   public void addProcess(ProcessDO process){
      this.processList.add(process);
   }
      
   public String getArchiveName()
   {
      return "proc_mon_list";
   }
   
   /**
    * @return Returns the processList.
    */
   public List getProcessList() {
      return this.processList;
   }
   /**
    * @param processList The processList to set.
    */
   public void setProcessList(List processList) {
      this.processList = processList;
   }
   
   /* (non-Javadoc)
    * @see com.tektools.kernel.persist.bean.BeanDbInsertable#insertToDB(com.tektools.utils.Collectible)
    */
   public boolean insertToDB(Collectible collectible)
   {
      // A null list, which setProcessList(null) can produce, is the only case that returns false;
      // an empty list writes nothing and returns true.
      if (this.processList == null) {
         this.m_Logger.debug(this.CN + " No processes available to insert to database");
         return false;
      }
      Iterator processIter = this.processList.iterator();
      while (processIter.hasNext()) {
         // Every row gets the same device id, read once per element from the collectible passed
         // in.
         this.insertProcessList((ProcessDO) processIter.next(), collectible.getDeviceId());
      }
      return true;
   }
   
   
   /**
    * @param procData
    * @param deviceId
    */
   private void insertProcessList(ProcessDO procData, int deviceId) {
      Map fieldsMap = new HashMap();

      // A null entry is skipped without logging, so it does not stop the rest of the batch.
      if (procData != null) {
         fieldsMap.clear();
         // Map keys are the table's column names; name, path and owner go through
         // StringUtils.normalizeString, while time and process id are stored as given.
         fieldsMap.put("DeviceId", new Integer(deviceId));
         fieldsMap.put("Time", procData.getAggTime());
         fieldsMap.put("dkProcessName", StringUtils.normalizeString(procData.getCmn_name()));
         fieldsMap.put("processPath", StringUtils.normalizeString(procData.getCmn_executablePath()));
         fieldsMap.put("owner", StringUtils.normalizeString(procData.getCmn_user()));
         fieldsMap.put("processId", procData.getCmn_procId());
         this.dbImpl.replaceValuesDK("ent_process_list", fieldsMap);
      }
   }
   


}
