/*
 * File-system helpers that create, delete, copy and move files and directory trees, pick a cache
 * directory and write crash reports. copy streams each file in 1024-byte chunks and calls itself
 * for each subdirectory, and delDir empties subdirectories by calling itself before deleting their
 * parent. move runs copy first and deletes the source only if copy returns without throwing, so a
 * failed copy leaves the source in place. writeToSDcard uses the PATH, FILE_NAME and
 * FILE_NAME_SUFEIX constants to name one report file per call, holding a timestamp, app and device
 * details and the stack trace.
 */
package com.ixnerix.lingyou.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {
    /**
     * Resolved once when the class loads, from the external storage root.
     */
    private static final String PATH = Environment.getExternalStorageDirectory().getPath() + File.separator
            + "shiyuBizError";
    private static final String FILE_NAME = "crash";
    //log文件的后缀名
    private static final String FILE_NAME_SUFEIX = ".log";

    /**
     * Creates missing parent directories, then an empty file; createNewFile leaves a file that
     * already exists untouched.
     */
    public static void mkFile(String fPath, boolean isDir) throws Exception {
        File f = new File(fPath);
        File dir = f.getParentFile();
        dir.mkdirs();
        f.createNewFile();
    }

    /**
     * Returns false when the directory already exists as well as when creation fails.
     */
    public static boolean mkDir(String fPath) {
        File d = new File(fPath);
        return d.mkdirs();
    }
    /**
     * 删除文件 或/及 空目录
     */
    public static boolean  delFile(String fPath){
        File f = new File(fPath);

        return f.delete();

    }
    /**
     * 删除文件或目录下所有文件及目录
     */
    public static boolean delDir(String fPath,boolean isAllDelete){
        if(isAllDelete){
            File f =new File(fPath);
            if(f.isFile())
                return f.delete();
            else if ( f.isDirectory()){
                if(f.listFiles().length==0){
                    return f.delete();
                }
                else{
                    int delAmout = f.listFiles().length;
                    int i=0;
                    File[] innerF = f.listFiles();
                    for(;i<delAmout; i++){
                        if(innerF[i].isDirectory())
                            delDir(innerF[i].getAbsolutePath(),true);
                        // After the recursive call the subdirectory is empty, so this delete can
                        // succeed; the results of the inner deletes are ignored and only the final
                        // delete of the top directory is returned.
                        innerF[i].delete();
                    }
                    return f.delete();
                }
            }
            else return false;
        }
        else{
            File f = new File(fPath);
            return f.delete();
        }
    }

    /**
     * 复制文件或者文件夹
     */
    public static void copy(String sourcePath,String desPath,boolean isDir) throws Exception{
        if(isDir){//复制文件夹
            File destDir = new File(desPath);
            destDir.mkdirs();
            String[] sourceFiles = new File(sourcePath).list();
            File oneFile;
            for (int i = 0; i <sourceFiles.length; i++) {
                // Avoids a doubled separator when sourcePath already ends with one.
                if(sourcePath.endsWith(File.separator))
                    oneFile=new File(sourcePath +sourceFiles[i]);
                else oneFile = new File(sourcePath +File.separator+ sourceFiles[i]);

                if (oneFile.isFile()) {
                    // Both streams close when the block ends, even if a read or write throws; an
                    // existing destination file is overwritten.
                    try (FileInputStream fi = new FileInputStream(oneFile);
                         FileOutputStream fo = new FileOutputStream(desPath + "/" + oneFile.getName().toString())) {
                        byte[] f = new byte[1024];
                        int len = 0;
                        while((len=fi.read(f))!=-1){
                            fo.write(f,0,len);
                        }
                        fo.flush();
                    }
                }
                if (oneFile.isDirectory()) {
                    copy(sourcePath + "/" + sourceFiles[i], desPath + "/" + sourceFiles[i], true);
                }
            }
        }
        else{
            // A missing source file makes this a silent no-op.
            if ((new File(sourcePath)).exists()) {
                InputStream inStarem = new FileInputStream(sourcePath); //读入原文件
                File dataF =new File(desPath);
                File dataFDir = dataF.getParentFile();
                dataFDir.mkdirs();
                dataF.createNewFile();
                FileOutputStream fs = new FileOutputStream(dataF);
                byte[] buffer = new byte[1024];
                int length = 0;
                while ( (length = inStarem.read(buffer)) != -1) {
                    fs.write(buffer,0,length);
                }
                inStarem.close();
                fs.close();
            }
        }
    }

    /**
     * 移动文件或文件夹 先copy 成功后删除原文件或文件夹
     */
    public static boolean move(String sourcePath,String desPath,boolean isDir) throws Exception{
        boolean b = true;
        copy( sourcePath,desPath,isDir);
        if(isDir)
            b =delDir(sourcePath,true);
        else
            b=delFile(sourcePath);
        return b;
    }

    public static String getDiskCacheDir(Context context) {
        String cachePath;
        // The external cache is used when storage is mounted or not emulated and the app has one;
        // otherwise the internal cache is used.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageEmulated()) && context.getExternalCacheDir() != null) {

            cachePath = context.getExternalCacheDir().getAbsolutePath();
        } else {

            cachePath = context.getCacheDir().getAbsolutePath();
        }
        return cachePath;

    }

    public static void writeToSDcard(Context context, Throwable ex) throws IOException, PackageManager.NameNotFoundException {
        // Without mounted external storage nothing is written and no error is raised.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            return;
        }
        File dir = new File(PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        long current = System.currentTimeMillis();
        // The timestamp names the file and also heads its content; it has one-second resolution,
        // so two reports in the same second share a name and the later one overwrites the earlier.
        String time = new SimpleDateFormat("yyyy-MM-dd HH时mm分ss秒").format(new Date(current));
        File file = new File(PATH + File.separator + FILE_NAME + time + FILE_NAME_SUFEIX);
        //将当前的错误日志信息写入到文件中
        PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(file)));
        Log.e("错误日志文件路径", file.getAbsolutePath() + "");
        printWriter.println(time);
        //获取手机信息
        PackageManager pm = context.getPackageManager();
        // Throws NameNotFoundException if the package cannot be found, which leaves the writer
        // unclosed.
        PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        printWriter.println("App Version:" + pi.versionName + "_" + pi.versionCode);
        printWriter.println("OS version:" + Build.VERSION.RELEASE + "_" +
                Build.VERSION.SDK_INT);
        printWriter.println("Vendor:" + Build.MANUFACTURER);
        printWriter.println("Model:" + Build.MODEL);
        printWriter.println("CPU ABI:" + Build.CPU_ABI);

        ex.printStackTrace(printWriter);
        // Closing flushes the buffered header and stack trace to the file.
        printWriter.close();
    }

}
