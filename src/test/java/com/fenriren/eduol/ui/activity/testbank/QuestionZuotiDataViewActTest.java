/*
 * Opens a question's reading-material screen from the detail page of a search result. It checks
 * the passage it shows and that its close button finishes it.
 */
package com.fenriren.eduol.ui.activity.testbank;

import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.bankTab;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.searchDetail;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.tap;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.testbank.search.SearchQuestionDetailAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A question's reading material, from the question page. */
@RunWith(RobolectricTestRunner.class)
public class QuestionZuotiDataViewActTest {

    @Test
    public void materialOfAQuestionOpensFromItsPage() {
        // Searches the word from the bank tab and opens the detail of the first matching question.
        SearchQuestionDetailAct detail = searchDetail(bankTab("13611006001"), "abundant");
        tap(detail, "查看材料");
        QuestionZuotiDataViewAct material = next(detail, QuestionZuotiDataViewAct.class);
        // The text is compared after trim, so only leading and trailing whitespace may differ from
        // the passage.
        assertEquals("Long ago the island was covered with forests, and wildlife was abundant: deer, wild boars"
                + " and hundreds of kinds of birds lived there.", text(material, R.id.data_txt).trim());
        tap(material, "关闭");
        // Closing marks the activity as finishing right away, without needing a looper pass.
        assertTrue(material.isFinishing());
    }
}
