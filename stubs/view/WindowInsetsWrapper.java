// TEMPORARY placeholder: removed by the lead at integration
package view;

public class WindowInsetsWrapper {}
