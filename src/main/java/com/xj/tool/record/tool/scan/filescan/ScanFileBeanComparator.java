/*
 * Comparators for sorting lists. Four order ScanFile by last-modification time or by length,
 * ascending or descending. Two others order sentences by start time and tags by a numeric time
 * string. Each treats a null on either side as equal to the other value.
 */
package com.xj.tool.record.tool.scan.filescan;

import com.xj.tool.record.data.bean.XjSentence;
import com.xj.tool.record.network.req.data.TagBgm;
import com.xj.tool.record.tool.scan.bean.ScanFile;

import java.util.Comparator;

public class ScanFileBeanComparator
{

    /**
     * Private constructor; only the nested classes are used from outside.
     */
    private ScanFileBeanComparator()
    {
    }

    public static class CreateTimeAscComparator implements Comparator<ScanFile>
    {
        public CreateTimeAscComparator()
        {
        }

        public int compare(ScanFile object1, ScanFile object2)
        {
            // A null on either side compares as 0 instead of throwing.
            if (object1 == null || object2 == null) return 0;
            return Long.compare(object1.getLastModification(), object2.getLastModification());
        }
    }

    public static class CreateTimeDescComparator implements Comparator<ScanFile>
    {
        public CreateTimeDescComparator()
        {
        }

        public int compare(ScanFile object1, ScanFile object2)
        {
            if (object1 == null || object2 == null) return 0;
            // Arguments are swapped for newest first. For times 200 and 100, Long.compare(100,
            // 200) gives -1, so 200 sorts ahead of 100.
            return Long.compare(object2.getLastModification(), object1.getLastModification());
        }
    }

    public static class FileSizeAscComparator implements Comparator<ScanFile>
    {
        public FileSizeAscComparator()
        {
        }

        public int compare(ScanFile object1, ScanFile object2)
        {
            if (object1 == null || object2 == null) return 0;
            // Long.compare gives the sign directly, with no subtraction of two lengths that could
            // overflow.
            return Long.compare(object1.getLength(), object2.getLength());
        }
    }

    public static class FileSizeDescComparator implements Comparator<ScanFile>
    {
        public FileSizeDescComparator()
        {
        }

        public int compare(ScanFile object1, ScanFile object2)
        {
            if (object1 == null || object2 == null) return 0;
            // Swapped for largest first: a length of 5000 sorts before 300.
            return Long.compare(object2.getLength(), object1.getLength());
        }
    }

    public static class CreateSentencesListTimeDescComparator implements Comparator<XjSentence>
    {
        public CreateSentencesListTimeDescComparator()
        {
        }

        @Override
        public int compare(XjSentence o1, XjSentence o2)
        {
            if (o1 == null || o2 == null) return 0;
            // Orders by start time ascending: 5 sorts before 9.
            return Long.compare(o1.getStartTime(), o2.getStartTime());
        }
    }

    public static class CreateBgmListTimeDescComparator implements Comparator<TagBgm>
    {
        public CreateBgmListTimeDescComparator()
        {
        }

        @Override
        public int compare(TagBgm o1, TagBgm o2)
        {
            if (o1 == null || o2 == null) return 0;

            // tag_time is parsed as a base-10 long on every comparison; a null or non-numeric
            // string throws NumberFormatException and aborts the sort. Order is numeric ascending,
            // so 30 comes before 120.
            return (Long.compare(Long.parseLong(o1.getTag_time()), Long.parseLong(o2.getTag_time())));


        }
    }


}
