/* 日志列表页共用：columns为表格各列的字段，detailUrl加日志id取得一行的详情 */
var start = 0, length = 10, total = 0, form = document.getElementById('filters');
function cell(tr, text) { var td = tr.insertCell(); td.textContent = text == null ? '' : text; return td; }
function load() {
    var query = new URLSearchParams(new FormData(form));
    query.set('start', start); query.set('length', length); query.set('draw', 1);
    fetch('list.action?' + query).then(function (r) { return r.json(); }).then(function (page) {
        var rows = document.getElementById('rows');
        rows.innerHTML = '';
        total = page.recordsTotal;
        page.data.forEach(function (log) {
            var tr = rows.insertRow();
            columns.forEach(function (name) { cell(tr, log[name]); });
            var link = cell(tr, '查看');
            link.style.cursor = 'pointer';
            link.onclick = function () {
                fetch(detailUrl + encodeURIComponent(log.id)).then(function (r) { return r.text(); })
                    .then(function (text) { document.getElementById('detail').textContent = text; });
            };
        });
        document.getElementById('info').textContent = (start + 1) + '-' + (start + page.data.length) + ' / ' + total;
    });
}
form.onsubmit = function (e) { e.preventDefault(); start = 0; load(); };
document.getElementById('prev').onclick = function () { if (start > 0) { start -= length; load(); } };
document.getElementById('next').onclick = function () { if (start + length < total) { start += length; load(); } };
load();
