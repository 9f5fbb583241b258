/*
 * Lists every symptom and, on confirm, returns the selected symptom's id and name to the caller.
 * The adapter is built with this page and also handles item clicks. Confirming does nothing while
 * selectedSymptom is null, and back returns RESULT_CANCELED.
 */
package com.valtatia.customer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.IllnessAndSymptomEntity;
import com.valtatia.customer.entity.SymptomEntity;
import com.valtatia.customer.widget.AllHeadView;

import java.util.List;

public class SelectSymptomActivity extends BaseActivity {
    List<SymptomEntity> symptoms;
    private ListView symptomList;
    SymptomEntity selectedSymptom = null;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_symptom_list);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        AllHeadView head = (AllHeadView) findViewById(R.id.symptomHeader);
        head.setContent(getString(R.string.select_symptoms));
        head.setRightText(getString(R.string.ok));
        symptomList = (ListView) findViewById(R.id.symptomList);
    }

    @Override
    public void bindData() {
        // Symptoms are loaded in bindData, after initViews has found the list view.
        symptoms = IllnessAndSymptomEntity.getAllSymptom();
        SymptomListAdapter adapter = new SymptomListAdapter(this);
        symptomList.setAdapter(adapter);
        // The same adapter object serves as the item click listener.
        symptomList.setOnItemClickListener(adapter);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.doSubmit:
                // Submitting with nothing selected silently leaves the page open.
                if(selectedSymptom != null){
                    Intent data = new Intent();
                    data.putExtra("symptomId", selectedSymptom.getSymptomId());
                    data.putExtra("symptomName", selectedSymptom.getSymptomName());
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }
}
